/*
 * Robolectric tests of the clock screen: which watch view the saved style shows, how the switch
 * button cycles and saves styles, the back-twice exit, and the digits the 12-hour face draws at
 * fixed times. Each test opens the screen through launch, which also drains the main looper so
 * posted start-up work has run. The face times are forced by installing a default time zone whose
 * offset puts local time at the wanted minute.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.DisplaySettings;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockScreenTest {

    /** The launcher shows the saved style's watch; with nothing saved, style 1, the mechanical one. */
    @Test
    public void launchShowsSavedWatchStyle() {
        ActivityController<WatchActivity> clock = launch();
        assertWatch(clock.get(), R.id.ho, R.id.hn);
        // Each launch is torn down fully before the next, so only one clock screen is alive at a
        // time.
        clock.pause().stop().destroy();

        // The style is saved before the second launch; the screen reads it when it starts.
        AppSettings.getDisplaySettings().setWatchStyle(2);
        clock = launch();
        assertWatch(clock.get(), R.id.hn, R.id.ho);
        clock.pause().stop().destroy();
    }

    /** The switch button moves between the two styles and saves each; back once toasts, twice within 3 s leaves. */
    @Test
    public void switchButtonAndBackTwiceToLeave() {
        AppSettings.getDisplaySettings().setWatchStyle(1);
        ActivityController<WatchActivity> controller = launch();
        WatchActivity clock = controller.get();

        clock.findViewById(R.id.dz).performClick();
        // Two seconds of looper time let the switch finish before its views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertWatch(clock, R.id.hn, R.id.ho);
        assertEquals(2, new DisplaySettings().getSettings().getWatchStyle());
        // from 2 the next style, 3, is skipped: back to the mechanical watch
        clock.findViewById(R.id.dz).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertWatch(clock, R.id.ho, R.id.hn);
        assertEquals(1, new DisplaySettings().getSettings().getWatchStyle());
        // Checks the skip of style 3 directly: from 2, nextWatchStyle(true) returns 1.
        AppSettings.getDisplaySettings().setWatchStyle(2);
        assertEquals(1, AppSettings.getDisplaySettings().nextWatchStyle(true));

        clock.onBackPressed();
        // The first back only shows the R.string.d0 toast and keeps the screen. The second comes
        // with no looper time in between, so well inside 3 s, and finishes it.
        assertEquals(clock.getString(R.string.d0), ShadowToast.getTextOfLatestToast());
        assertFalse(clock.isFinishing());
        clock.onBackPressed();
        assertTrue(clock.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The 12-hour digital face shows the twelve o'clock hour as 12: 12:30 PM and 12:15 AM. */
    @Test
    public void twelveHourFaceShowsTwelveForTheHourAfterNoonAndMidnight() {
        AppSettings.getDisplaySettings().setWatchStyle(2);
        // Images are in the order ch, ci, cj, ck, cf. Both times share the first two images, so
        // the noon hour and the midnight hour show the same hour digits.
        assertFace(12, 30, R.drawable.ev, R.drawable.ex, R.drawable.ez, R.drawable.et, R.drawable.dt);
        assertFace(0, 15, R.drawable.ev, R.drawable.ex, R.drawable.ev, R.drawable.f3, R.drawable.dr);
    }

    /** Puts the local clock 5 s into hour:minute, opens the clock and reads its digits and AM/PM mark. */
    private static void assertFace(int hour, int minute, int... images) {
        // Milliseconds since UTC midnight right now, e.g. 10,000,000 at 02:46:40 UTC.
        long ofDay = System.currentTimeMillis() % 86400000L;
        // Offset = wanted time of day + 5 s − ofDay, so UTC plus the offset lands on
        // hour:minute:05. For 12:30 with ofDay 10,000,000: 45,000,000 + 5,000 − 10,000,000 =
        // 35,005,000, and 10,000,000 + 35,005,000 = 45,005,000, which is 12:30:05. The 5 s leaves
        // almost a minute before the face would move on.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 60 + minute) * 60000L + 5000L - ofDay), "T"));
        ActivityController<WatchActivity> clock = launch();
        int[] ids = {R.id.ch, R.id.ci, R.id.cj, R.id.ck, R.id.cf};
        for (int i = 0; i < ids.length; i++) {
            ImageView image = clock.get().findViewById(ids[i]);
            // getCreatedFromResId gives the drawable resource each digit image was set from.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        clock.pause().stop().destroy();
    }

    private static ActivityController<WatchActivity> launch() {
        ActivityController<WatchActivity> clock = Robolectric.buildActivity(WatchActivity.class).setup();
        // Drains the looper so anything the screen posted while starting has run before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return clock;
    }

    private static void assertWatch(Activity clock, int shown, int hidden) {
        assertTrue(clock.findViewById(shown).isShown());
        assertFalse(clock.findViewById(hidden).isShown());
    }
}
