/*
 * Drives minute mode end to end under Robolectric. clip() puts empty files in the audio folder and
 * registers each with the shadow media player. openChooser() builds the clock activity once and
 * opens the mode dialog, and the active network state decides whether a third row appears. After
 * that row is picked, each ACTION_TIME_TICK broadcast should start a new player on the next clip.
 * Every player the app creates is captured through a create listener, so the assertions always
 * look at the newest one.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.zalvenex.timespeaker.config.FileHelper;
import com.zalvenex.timespeaker.helper.unlock.UnlockHelper;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.TimerPreset;
import com.zalvenex.timespeaker.view.list.RichSelectionListView.RichItem;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Minute mode: offered in the mode chooser once the unlock ad has loaded, then plays the audio
 * folder's clips, one each minute.
 */
@RunWith(RobolectricTestRunner.class)
public class MinuteModeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the listener set in setUp. The last entry is the newest player,
     * and the list's size counts how many players the app made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<WatchActivity> screen;
    private ServiceController<SpeakerService> service;

    @Before
    public void setUp() {
        // Registered before any player exists, so every player the app creates lands in the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // Dialogs are closed before the activity is torn down, so none is left open after its
        // screen is destroyed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Stays null when a test never opens the chooser, as in the silent-clips test, so both
        // checks are needed.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Runs every task already queued on the main looper, so work posted by clicks and broadcasts
     * finishes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the chooser from the clock's start button and returns its list. */
    private ListView openChooser() {
        // Built once per test and then reused, so a second call reopens the dialog on the same
        // activity and sees the current network state.
        if (screen == null) {
            screen = Robolectric.buildActivity(WatchActivity.class).setup();
            idle();
        }
        screen.get().findViewById(R.id.e1).performClick();
        idle();
        // The newest dialog is the one just opened. A dialog from an earlier call stays behind it,
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.dx);
    }

    /**
     * Returns the path of an empty file with the given name in the audio folder. The file is
     * registered with a 1000 ms duration and no preparation delay, so the shadow player has media
     * info for that source.
     */
    private String clip(String name) throws Exception {
        File file = new File(FileHelper.getAudioDir(), name);
        // Creates the audio folder when it is missing; createNewFile leaves an existing file
        // alone.
        file.getParentFile().mkdirs();
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file.getPath();
    }

    private void assertPlaying(String path) {
        // Throws an index error if no player was created at all, which also fails the test.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(path), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    private void tick() {
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    @Test
    public void minuteModeOfferedOnceUnlockLoadedPlaysNextClipEachMinute() throws Exception {
        // Created out of name order, so the folder's own listing order differs from it.
        String b = clip("b.ogg");
        String a = clip("a.ogg");
        String c = clip("c.ogg");
        // The service is only created; it is never sent a start command.
        service = Robolectric.buildService(SpeakerService.class).create();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connected state can be put back after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Offline, the chooser shows only two rows and the unlock stays unavailable.
        assertEquals(2, openChooser().getCount());
        assertFalse(UnlockHelper.isAvailable());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Reopened online, the third row appears at index 2, and its text must be string a6.
        ListView list = openChooser();
        assertEquals(3, list.getCount());
        assertTrue(UnlockHelper.isAvailable());
        RichItem minute = (RichItem) list.getItemAtPosition(2);
        assertEquals(context.getString(R.string.a6), minute.getText());
        // A null view is enough here, because the position and id select the row.
        list.performItemClick(null, 2, list.getItemIdAtPosition(2));
        idle();

        assertTrue(AppSettings.getRunState().isRunning());
        // a.ogg plays first although b.ogg was created first, so playback follows name order, not
        // the folder listing.
        assertPlaying(a);
        tick();
        assertPlaying(b);
        tick();
        assertPlaying(c);
        // After c the order wraps back to a. Four players for four plays means each minute builds
        // a new player.
        tick();
        assertPlaying(a);
        assertEquals(4, players.size());
    }

    @Test
    public void minuteModeIsSilentWithoutClips() {
        // The saved mode is set directly, with no screen or service, and spoken twice: first with
        // the audio folder deleted, then with it present but empty. Neither call may create a
        // player.
        AppSettings.getModeSettings().setModeIndex(TimerPreset.TIMER_11.getIndex());
        FileHelper.getAudioDir().delete();
        AppSettings.getSpeaker().speakCurrentMode();
        FileHelper.getAudioDir().mkdirs();
        AppSettings.getSpeaker().speakCurrentMode();
        assertTrue(players.isEmpty());
    }
}
