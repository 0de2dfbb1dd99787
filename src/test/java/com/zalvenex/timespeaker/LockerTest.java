/*
 * Robolectric tests that drive the lock screen like a user. Touches are built as MotionEvents and
 * dispatched to the window's decor view, so they reach whichever view sits at that point. The
 * Choreographer is paused and time is advanced through the main looper in 50 ms steps, so
 * animations move only with that clock. Native graphics let the hint be drawn to real pixels and
 * measured. Settings, camera, app ops and text-to-speech are staged through shadows, and results
 * are read from system settings, saved prefs, logs and view state.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.zalvenex.timespeaker.dialog.WritePermissionDialog;
import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.event.SwitchFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.DisplaySettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** Touches go to the locker's window where its views are; animations follow the clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver settings = app.getContentResolver();
    /**
     * Built fresh in setUp for each test, and torn down in tearDown unless the test already
     * destroyed it.
     */
    private ActivityController<LockerActivity> controller;
    private LockerActivity locker;
    /**
     * Down time of the gesture in progress: press sets it, and every later touch of that gesture
     * reuses it, as MotionEvent expects.
     */
    private long downTime;

    @Before
    public void setUp() {
        // While paused, frames no longer run by themselves, so animation progress follows only the
        // looper time that idle gives.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(LockerActivity.class).setup();
        locker = controller.get();
        // Lets the work the locker posts on start run before the test begins.
        idle(100);
    }

    /** Closes the locker, so that it hears no other test's events. */
    @After
    public void tearDown() {
        // The brightness test destroys the locker itself, so destroying it again here is skipped.
        if (!locker.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** In steps: a single long step would leave a started animation at its first frame. */
    private static void idle(long ms) {
        // Rounds up to whole 50 ms steps: 100 ms gives 2 steps, and 130 ms gives 3.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Presses the middle of the view, moves by dx, dy in steps and lifts. */
    private void drag(int viewId, float dx, float dy) {
        float[] at = press(viewId);
        for (int i = 1; i <= 5; i++) {
            // Five equal moves: for dx 200 the pointer passes +40, +80, +120, +160 and +200, so
            // the drag is seen as a movement rather than a jump.
            touch(MotionEvent.ACTION_MOVE, at[0] + dx * i / 5, at[1] + dy * i / 5);
        }
        touch(MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy);
        // A second for what follows the release, such as the slide back or the unlock, to finish.
        idle(1000);
    }

    private float[] press(int viewId) {
        View view = locker.findViewById(viewId);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        downTime = SystemClock.uptimeMillis();
        // The middle of the view, so the touch lands inside it whatever its size.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        return new float[]{x, y};
    }

    private void touch(int action, float x, float y) {
        // Meta state 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        locker.getWindow().getDecorView().dispatchTouchEvent(event);
        // Dispatch is done with the event, so it goes back to the pool.
        event.recycle();
    }

    private void denyWriteSettings() {
        // Marks the write-settings app op as errored for this app, so the app is treated as
        // lacking permission to change system settings.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** The highest alpha among the hint's pixels as drawn. */
    private int hintOpacity() {
        View hint = locker.findViewById(R.id.ei);
        Bitmap bitmap = Bitmap.createBitmap(hint.getWidth(), hint.getHeight(), Bitmap.Config.ARGB_8888);
        hint.draw(new Canvas(bitmap));
        int max = 0;
        for (int i = 0; i < bitmap.getWidth() * bitmap.getHeight(); i++) {
            // Row-major walk: index i is pixel (i % width, i / width). The >>> 24 keeps the alpha
            // as 0–255 without sign extension.
            max = Math.max(max, bitmap.getPixel(i % bitmap.getWidth(), i / bitmap.getWidth()) >>> 24);
        }
        // Scaled by the view's alpha so that fading done through it counts: a maximum of 255 at
        // alpha 0.5 gives 127.
        return (int) (max * hint.getAlpha());
    }

    /** Nearly transparent until the band comes, opaque under it, hidden after the three passes. */
    @Test
    public void hintShimmersOnceTheScreenIsOn() {
        // The screen-on event that starts the shimmer.
        EventBus.getDefault().post(SwitchFlag.TRUE);
        idle(500);
        assertTrue(hintOpacity() < 8);
        int brightest = 0;
        // Samples every 100 ms for 13 s, long enough for the three passes to end.
        for (int i = 0; i < 130; i++) {
            idle(100);
            brightest = Math.max(brightest, hintOpacity());
        }
        assertTrue(brightest > 200);
        // Read after the last sample: the hint is hidden once the passes are over.
        assertEquals(0, hintOpacity());
    }

    @Test
    public void swipeFromTheSliderUnlocksShortOneSlidesBack() {
        View hint = locker.findViewById(R.id.ei);
        int[] at = new int[2], back = new int[2];
        hint.getLocationOnScreen(at);
        // A 40 px drag falls short of an unlock, so the hint returns to where it started.
        drag(R.id.ei, 40, 0);
        hint.getLocationOnScreen(back);
        assertEquals(at[0], back[0]);
        assertFalse(locker.isFinishing());
        // A 200 px drag to the right, with a little vertical drift, unlocks and logs the event
        // under the AppEvents tag.
        drag(R.id.ei, 200, 10);
        assertTrue(locker.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(item -> item.msg.equals("event_slide_to_unlock")));
    }

    @Test
    public void speakAreaTapSpeaksAndLongPressSwitchesTheWatch() {
        // Installs a text-to-speech shadow whose engine starts with SUCCESS, so the tap can speak.
        ShadowTextToSpeech tts = SpeechTest.engine(TextToSpeech.SUCCESS);
        EventBus.getDefault().post(SwitchFlag.TRUE);
        // Sends the screen-on event and gives a second of time before the speak area is touched.
        idle(1000);
        float[] at = press(R.id.eg);
        // Down and up at once make a tap; the spoken text must equal what SpeechTest.now() gives.
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        assertEquals(SpeechTest.now(), tts.getLastSpokenText());

        press(R.id.eg);
        // Held a second before lifting, long enough to count as a long press, which switches the
        // watch instead of speaking.
        idle(1000);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        // Time for the switch to finish before the style and views are read.
        idle(2000);
        assertEquals(2, new DisplaySettings().getSettings().getWatchStyle());
        assertTrue(locker.findViewById(R.id.hn).isShown());
        assertFalse(locker.findViewById(R.id.ho).isShown());
    }

    /** Without write access the guide shows the brightness hint and its row; turn-off saves the locker off and closes it. */
    @Test
    public void optionsShowTheGuideAndTurnTheLockerOff() {
        denyWriteSettings();
        AppSettings.getSpeakSettings().setLocker(true);
        locker.findViewById(R.id.el).performClick();
        // The options menu is a popup window; its rows are clicked through its content view.
        View options = shadowOf(locker.getApplication()).getLatestPopupWindow().getContentView();
        options.findViewById(R.id.e7).performClick();
        assertTrue(locker.findViewById(R.id.f0).isShown());
        assertTrue(locker.findViewById(R.id.fi).isShown());

        options.findViewById(R.id.e6).performClick();
        // Read with true as the default, so false here means the locker wrote false.
        assertFalse(SharedPrefs.getPrefs().getBoolean("setting_locker", true));
        assertTrue(locker.isFinishing());
    }

    @Test
    public void brightnessDragAsksForAccessWhereMissing() {
        denyWriteSettings();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
        // Drags up 100 px on the brightness area; a negative dy is upward.
        drag(R.id.eh, 0, -100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WritePermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without access, the brightness stays at its starting 100.
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /** From automatic mode: manual while the locker sets it, automatic again when it closes. */
    @Test
    public void brightnessDragSetsTheBrightnessWhereGranted() throws Exception {
        // Starts in automatic mode so the test can see the locker switch to manual and back.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
        drag(R.id.eh, 0, -100);
        int level = Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS);
        assertTrue(level > 120);
        // The window brightness is the saved 0–255 level as a fraction: a level of 153 gives 0.6.
        assertEquals(level / 255f, locker.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        // Closing the locker is what restores automatic mode.
        controller.pause().stop().destroy();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void holdingTheLightAreaLightsTheTorchUntilLifted() {
        // The device must report a flash and have a camera registered before the light area can
        // turn a torch on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        press(R.id.ej);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The lift is at (0,0), but the gesture stays with the view that took the down, so the
        // release still reaches the light area.
        touch(MotionEvent.ACTION_UP, 0, 0);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
