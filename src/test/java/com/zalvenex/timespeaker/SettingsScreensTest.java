/*
 * Walks the display, sound and control activities through Robolectric. choose() clicks a setting
 * row, then the matching entry in the list dialog it opens. Results are read back three ways: from
 * a fresh settings object or raw preferences, from the activity's own labels, and from whatever
 * else reacts, such as a live WatchActivity, the shadow TextToSpeech or a SpeakerService's sensor
 * listeners. Previews are rate limited through the operation_btn_millis preference, so later()
 * moves it back between spoken checks.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.DisplaySettings;
import com.zalvenex.timespeaker.prefs.SpeechSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The display, sound and control screens: each choice is saved and reaches what follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Clicks a row, then the dialog's list entry showing text. */
    private static void choose(Activity screen, int row, String text) {
        screen.findViewById(row).performClick();
        // The row opens a dialog, and the newest dialog is taken to be that one.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dx);
        shadowOf(list).clickFirstItemContainingText(text);
        // Advances the main looper clock three seconds, running what the click posted for now and
        // for later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Half a second passes: the last preview moves back. */
    private static void later() {
        // 600 ms back is past the half-second window, so the next change is spoken as a preview
        // again.
        SharedPrefs.getPrefs().edit().putLong("operation_btn_millis", System.currentTimeMillis() - 600).apply();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void displayChoicesAreSavedAndTheClockFollows() {
        // The clock screen is built first and kept alive, so it can react to the changes made on
        // the display screen.
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class).setup().get();
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class).setup().get();

        choose(display, R.id.ct, "Digital");
        choose(display, R.id.cq, "12-hour");
        // Checked while the 12-hour choice is in force, to contrast with the null drawable once
        // 24-hour is chosen.
        assertTrue(((ImageView) watch.findViewById(R.id.cf)).getDrawable() != null);
        choose(display, R.id.cq, "24-hour");

        // Read through new objects, so the values come from storage.
        assertEquals(2, new DisplaySettings().getSettings().getWatchStyle());
        assertTrue(new DisplaySettings().getSettings().is24Hour());
        assertEquals("Digital", text(display, R.id.cu));
        assertEquals("24-hour", text(display, R.id.cr));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.hn).getVisibility());
        assertEquals(View.INVISIBLE, watch.findViewById(R.id.ho).getVisibility());
        // The 24-hour clock shows no AM/PM mark.
        assertNull(((ImageView) watch.findViewById(R.id.cf)).getDrawable());
    }

    @Test
    public void soundChoicesAreSavedAndEachPreviewed() {
        SpeechSettings speech = AppSettings.getSpeechSettings();
        // Set before the screen is built, so fz starts disabled.
        speech.setSay24Hour(1);
        ShadowTextToSpeech tts = SpeechTest.engine(TextToSpeech.SUCCESS);
        SpeakActivity sound = Robolectric.buildActivity(SpeakActivity.class).setup().get();
        assertFalse(sound.findViewById(R.id.fz).isEnabled());

        choose(sound, R.id.g9, "Formal");
        assertEquals("Formal", text(sound, R.id.g_));
        // No preview has happened yet in this test, so this first choice is spoken.
        assertEquals(SpeechTest.now(), tts.getLastSpokenText());
        // A change within half a second of the last preview is saved but not spoken.
        tts.clearLastSpokenText();
        // Still within half a second of the Formal preview, since no later() comes between them.
        choose(sound, R.id.fz, "24-hour");
        assertEquals(2, new SpeechSettings().getSettings().getHourFormat());
        assertNull(tts.getLastSpokenText());
        // Formal 24-hour speech has no AM/PM or intro to choose.
        assertFalse(sound.findViewById(R.id.fv).isEnabled());
        assertFalse(sound.findViewById(R.id.fy).isEnabled());

        later();
        choose(sound, R.id.fz, "12-hour");
        assertEquals("12-hour", text(sound, R.id.g0));
        assertEquals(SpeechTest.now(), tts.getLastSpokenText());
        assertTrue(sound.findViewById(R.id.fv).isEnabled());

        // Current values are captured first, so the two clicks below can be checked as flips
        // whatever they started as.
        boolean amPm = speech.getSettings().isSayAmPm();
        boolean intro = speech.getSettings().isSaySentence();
        later();
        tts.clearLastSpokenText();
        // Each click flips its option and speaks a preview. The later() call before each click
        // keeps it outside the previous preview's window.
        sound.findViewById(R.id.fv).performClick();
        assertEquals(SpeechTest.now(), tts.getLastSpokenText());
        later();
        tts.clearLastSpokenText();
        sound.findViewById(R.id.g2).performClick();
        assertEquals(SpeechTest.now(), tts.getLastSpokenText());

        // The settings-package SpeechSettings, reached through the prefs wrapper of the same name.
        com.zalvenex.timespeaker.settings.SpeechSettings saved = new SpeechSettings().getSettings();
        assertTrue(saved.isFormal());
        // By these checks, fv flipped the AM/PM option and g2 the intro option.
        assertEquals(!amPm, saved.isSayAmPm());
        assertEquals(!intro, saved.isSaySentence());
    }

    @Test
    public void controlSwitchesAreSavedAndTheServiceFollows() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before the service is created, so an accelerometer exists for it to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildService(SpeakerService.class).create();
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();

        // Each click turns its switch on, since the checks below read all three keys as true.
        control.findViewById(R.id.by).performClick();
        control.findViewById(R.id.bm).performClick();
        control.findViewById(R.id.bq).performClick();

        SharedPreferences prefs = SharedPrefs.getPrefs();
        assertTrue(prefs.getBoolean("setting_screen_on_speak", false));
        assertTrue(prefs.getBoolean("setting_flip_device_speak", false));
        assertTrue(prefs.getBoolean("setting_locker", false));
        // Shake speaking: the service now listens to the accelerometer.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void shakeRowIsHiddenWithoutAccelerometer() {
        // No sensor is added, and the shadow sensor manager lists only added sensors, so row bm is
        // gone.
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        assertEquals(View.GONE, control.findViewById(R.id.bm).getVisibility());
    }
}
