/*
 * Exercises the mode start flow on a live clock activity. Clicking e1 opens ModeChooseDialog, and
 * picking a row starts the run. The intent the screen passed to startService is then replayed into
 * a SpeakerService built by Robolectric, since no service runs on its own here. Minute ticks are
 * simulated by broadcasting ACTION_TIME_TICK and draining the main looper, and the minute of the
 * hour is set by swapping the default time zone. State lives in AppSettings and shared
 * preferences, so tests check saved values, the activated state of e1, the shadow engine's last
 * spoken text and the foreground notification.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvenex.log.time.TimeUtils;
import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.dialog.ModeChooseDialog;
import com.zalvenex.timespeaker.dialog.ModeSelectDialog;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.ModeSettings;
import com.zalvenex.timespeaker.settings.TimerPreset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Start, the interval list, the minute ticks and stop, from the clock screen as a user works it. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WatchActivity> screen;
    private ServiceController<SpeakerService> service;
    /**
     * Shadow of the engine the application created, already initialised by engine(); it records
     * the last text spoken.
     */
    private ShadowTextToSpeech tts;

    @Before
    public void setUp() {
        // Done before the activity is built, since engine() also moves the default time zone.
        tts = SpeechTest.engine(TextToSpeech.SUCCESS);
        // Clears whatever TIMER_10 kept as played, so each test starts it fresh.
        TimerPreset.TIMER_10.clearPlayed();
        screen = Robolectric.buildActivity(WatchActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The run state is held in AppSettings rather than in this test instance, so it is reset
        // here for the next test.
        AppSettings.getRunState().setRunning(false);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were already dismissed, such as the chooser
            // the interval test closes, so only those still showing are dismissed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        screen.pause().stop().destroy();
        // Only tests that start or build a service set this field.
        if (service != null) {
            service.destroy();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog openChooser() {
        screen.get().findViewById(R.id.e1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ModeChooseDialog);
        return dialog;
    }

    /**
     * Clicks the row through the shadow list as a user would, then lets the posted handling run.
     */
    private void pick(Dialog dialog, int row) {
        ListView list = dialog.findViewById(R.id.dx);
        shadowOf(list).performItemClick(row);
        idle();
    }

    /** The service as the screen starts it, with the intent the screen sent. */
    private SpeakerService startedService() {
        // Robolectric only records startService calls. This takes the oldest recorded one, and the
        // assertion catches an intent aimed at another component.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(SpeakerService.class.getName(), sent.getComponent().getClassName());
        // Creates the service and hands it the screen's intent as start id 1; the notification
        // test later sends a second command as id 2.
        service = Robolectric.buildService(SpeakerService.class, sent).create().startCommand(0, 1);
        return service.get();
    }

    private void tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    /** Makes the local clock read the given minute of the hour, 30 s into it. */
    private void atMinute(int minute) {
        // Worked example: if the real time is 20 min 10 s into the UTC hour, ofHour is 1210000,
        // and atMinute(0) gives an offset of 30000 - 1210000 = -1180000 ms, so the local clock
        // reads 0 min 30 s. The offset always lies between about -3570000 and 3570000 ms, so the
        // cast to int is exact. The 30 s margin keeps the minute stable while the test runs.
        long ofHour = System.currentTimeMillis() % 3600000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (minute * 60000L + 30000L - ofHour), "T"));
    }

    @Test
    public void startChoosesModeRunsServiceInForegroundAndSpeaks() {
        // Row 1 of the chooser; this run makes TIMER_10 the current mode.
        pick(openChooser(), 1);

        assertTrue(AppSettings.getRunState().isRunning());
        assertTrue(screen.get().findViewById(R.id.e1).isActivated());
        assertEquals(TimerPreset.TIMER_10, AppSettings.getModeSettings().getSettings().getCurrentMode());
        assertEquals(app.getString(R.string.e0), tts.getLastSpokenText());
        SpeakerService running = startedService();
        Notification note = shadowOf(running).getLastForegroundNotification();
        assertEquals(1, shadowOf(running).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.c8), shadowOf(note).getContentTitle());
        assertEquals(app.getString(R.string.cm), note.actions[0].title);
    }

    @Test
    public void intervalListStoresIntervalAsModeAndClockMode() {
        Dialog chooser = openChooser();
        ListView list = chooser.findViewById(R.id.dx);
        // ListView creates no child views without a layout pass. This fills them in so
        // getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.dn).performClick();
        idle();
        Dialog intervals = ShadowDialog.getLatestDialog();
        assertTrue(intervals instanceof ModeSelectDialog);
        assertFalse(chooser.isShowing());

        // Row 4 of the interval list maps to TIMER_5 here.
        pick(intervals, 4);

        // A fresh ModeSettings reads what was saved, so these checks cover the stored values and
        // not just an object held in memory.
        ModeSettings saved = new ModeSettings();
        assertEquals(TimerPreset.TIMER_5, saved.getSettings().getCurrentMode());
        assertEquals(TimerPreset.TIMER_5, saved.getSettings().getSavedMode());
        assertTrue(AppSettings.getRunState().isRunning());
    }

    @Test
    public void textModeKeepsClockModeWhichChooserOffersAsMore() {
        // TIMER_5 is the clock mode in force before the text run starts.
        AppSettings.getModeSettings().setModeIndex(TimerPreset.TIMER_5.getIndex());
        pick(openChooser(), 1);
        // While running, an e1 click ends the run, as startButtonWhileRunningStops shows, so
        // openChooser's own click then opens the chooser again.
        screen.get().findViewById(R.id.e1).performClick();

        ListView list = openChooser().findViewById(R.id.dx);
        shadowOf(list).populateItems();
        assertEquals(TimerPreset.TIMER_5, AppSettings.getModeSettings().getSettings().getSavedMode());
        assertEquals(app.getString(R.string.a8),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void tickSpeaksIntervalOnItsMultiplesOnlyWhileRunning() {
        AppSettings.getModeSettings().setModeIndex(TimerPreset.TIMER_9.getIndex());
        service = Robolectric.buildService(SpeakerService.class).create();
        // At minute 0 but not running, the service stays silent.
        atMinute(0);
        tick();
        assertNull(tts.getLastSpokenText());

        // While running, minute 30 stays silent and minute 0 speaks, so the minute of the hour
        // decides, not the run flag alone.
        atMinute(30);
        AppSettings.getRunState().setRunning(true);
        tick();
        assertNull(tts.getLastSpokenText());
        atMinute(0);
        tick();
        assertNotNull(tts.getLastSpokenText());
    }

    @Test
    public void textModeSpeaksSecondTextAt25MinutesThenStops() {
        pick(openChooser(), 1);
        SpeakerService running = startedService();
        // Drops the announcement made at start, so only speech from ticks is checked.
        tts.clearLastSpokenText();

        // Time passes: the saved start minute moves back.
        SharedPrefs.getPrefs().edit()
                .putLong("start_btn_click_minute", TimeUtils.currentMinutes() - 20).apply();
        // apply updates the in-memory preferences at once, so this tick already reads the start
        // minute as 20 minutes back. Nothing is said yet; in this test the second text comes with
        // the minute 25 back.
        tick();
        assertNull(tts.getLastSpokenText());

        SharedPrefs.getPrefs().edit()
                .putLong("start_btn_click_minute", TimeUtils.currentMinutes() - 25).apply();
        tick();
        assertEquals(app.getString(R.string.dz), tts.getLastSpokenText());
        assertFalse(AppSettings.getRunState().isRunning());
        assertFalse(screen.get().findViewById(R.id.e1).isActivated());
        assertTrue(shadowOf(running).isForegroundStopped());
    }

    @Test
    public void startButtonWhileRunningStops() {
        pick(openChooser(), 1);
        SpeakerService running = startedService();

        // Clicking e1 while running stops the run instead of opening the chooser.
        screen.get().findViewById(R.id.e1).performClick();
        idle();

        assertFalse(AppSettings.getRunState().isRunning());
        assertFalse(screen.get().findViewById(R.id.e1).isActivated());
        assertTrue(shadowOf(running).isForegroundStopped());
        // Reports that stopForeground also asked for the notification to be removed.
        assertTrue(shadowOf(running).getNotificationShouldRemoved());
    }

    @Test
    public void notificationStopActionStops() throws Exception {
        pick(openChooser(), 1);
        SpeakerService running = startedService();
        // The stop action is the notification's first action, the one titled cm in the start test.
        PendingIntent stop = shadowOf(running).getLastForegroundNotification().actions[0].actionIntent;

        // Sending it only records a service start in the shadow app. The recorded intent is then
        // handed to the existing service as command 2, since no service runs on its own.
        stop.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle();

        assertFalse(AppSettings.getRunState().isRunning());
        assertFalse(screen.get().findViewById(R.id.e1).isActivated());
        assertTrue(shadowOf(running).isForegroundStopped());
    }
}
