/*
 * Holds version checks and the two special-permission flows: writing system settings and drawing
 * over other apps. Each check method asks Settings whether the permission is held. If it is not,
 * the method opens the system screen for this package and returns false, so the caller learns the
 * outcome only when it checks again later.
 */
package com.zalvenex.robustutilslib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {
    /**
     * Android 6.0 (API 23) and later ask for dangerous and special permissions at run time.
     */
    public static boolean requiresRuntimePermission() {
        // Same threshold as isCamera2Supported; both compare with API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastOreo() {
        // API 26 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The Camera2 torch call, CameraManager.setTorchMode, exists from API 23.
     */
    public static boolean isCamera2Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True when the app may write system settings. Otherwise opens the system screen that grants
     * it and returns false. Callers check requiresRuntimePermission first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkOrRequestWriteSettings(Activity activity) {
        // Settings.System.canWrite exists only from API 23, and @TargetApi does not guard the call
        // at run time.
        if (Settings.System.canWrite(activity)) {
            return true;
        }

        // Reuses requestWritePermission, which adds no task flag because the argument is an
        // Activity.
        requestWritePermission(activity);
        return false;
    }

    /**
     * True when the app may draw over other apps. Otherwise opens the system screen that grants it
     * and returns false. Callers check requiresRuntimePermission first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkOrRequestOverlay(Activity activity) {
        if (Settings.canDrawOverlays(activity)) {
            return true;
        }

        // The package: URI points the screen at this app's entry instead of the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // Unlike requestWritePermission, this takes an Activity, so no new-task flag is needed.
        activity.startActivity(intent);
        return false;
    }

    /**
     * Opens this app's page of the system "modify system settings" screen.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestWritePermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));

        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
