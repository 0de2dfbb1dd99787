/*
 * Screen helpers for dp conversion, display size, screen-coordinate hit tests and brightness.
 * Brightness changes write both the window and the system setting. An automatic mode is first
 * switched to manual and flagged in shared preferences for restoreAutoBrightness.
 */
package com.zalvenex.robustutilslib.utils;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvenex.robustutilslib.ApplicationContextHolder;
import com.zalvenex.robustutilslib.prefs.SharedPrefs;

public class ScreenUtils {
    /**
     * scale the size
     *
     * @param dp The original dp (density pixel) size
     * @return the converted Pixel size
     */
    public static int dpToPx(float dp) {
        float scale = ApplicationContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive sizes, so 10.3 dp at density
        // 2.0 gives 21.1, which becomes 21.
        return (int) (dp * scale + 0.5f);
    }

    public static Point getScreenSize() {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) ApplicationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static void adjustBrightness(Context context, Window window, float delta) {
        // Passing true makes delta an offset added to the current system level, not an absolute
        // value.
        adjustBrightness(context, window, delta, true);
    }

    private static void adjustBrightness(Context context, Window window, float brightness, boolean relative) {
        float original;
        int brightnessMode;
        try {
            // The system level runs from 0 to 255 and is scaled here to 0..1; if either setting is
            // missing, nothing changes.
            brightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            original = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return;
        }

        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            SharedPrefs.getPrefs().edit().putBoolean("brightness_auto", true).apply();
        }

        // For example, system level 128 gives 0.502, and a delta of 0.1 makes 0.602, which
        // applyBrightness receives as 153.5.
        if (relative) {
            brightness += original;
        }

        brightness = Math.max(0, brightness);
        brightness = Math.min(1.0f, brightness);

        applyBrightness(context, window, brightness * 255);
    }

    public static void setBrightnessMode(Context context, int mode) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    private static void applyBrightness(Context context, Window window, float level) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = level / 255.0f;
        window.setAttributes(lp);
        // The window gets the exact fraction while the system setting gets the level truncated to
        // an int. Writing system settings needs the app to be allowed to modify them.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) level);
    }

    public static boolean isPointInView(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int rawXMin = location[0];
        int rawYMin = location[1];
        int rawXMax = rawXMin + view.getWidth();
        int rawYMax = rawYMin + view.getHeight();

        // Bounds are inclusive, so a view at (100, 200) of size 50 by 40 contains x 100..150 and y
        // 200..240.
        return rawX >= rawXMin && rawX <= rawXMax &&
                rawY >= rawYMin && rawY <= rawYMax;
    }

    public static void restoreAutoBrightness(Context context) {
        // This class only ever sets the flag to true, so each call restores automatic mode once
        // any earlier adjustment has switched it off.
        if (SharedPrefs.getPrefs().getBoolean("brightness_auto", false)) {
            setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }
}
