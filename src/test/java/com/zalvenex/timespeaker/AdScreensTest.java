/*
 * Robolectric tests of the ad work the screens start: the clock screen fills the ad pool, and
 * returning to the settings hub first uses a pooled ad, then requests a fresh one once the pool is
 * empty. Pools are emptied before each test so that one test's ads cannot appear in another.
 * Outcomes are read from the loaders' canLoad and from the numbers logged returns for the given
 * log fragments.
 */
package com.zalvenex.timespeaker;

import static com.zalvenex.ads.AdsTest.idle;
import static com.zalvenex.ads.AdsTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalvenex.ads.AdsTest;
import com.zalvenex.ads.loader.facebook.FbInterstitialLoader;
import com.zalvenex.ads.loader.mediation.admob.AdmobLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The screens' ad jobs: the clock screen fills the pool for position 3, and back from a settings
 * sub-screen the hub shows an ad for slot 2 (request id 3).
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    @Before
    public void setUp() {
        // Emptied first so that ads pooled by another test cannot change this test's canLoad
        // results or log counts.
        AdsTest.clearPools();
    }

    @Test
    public void clockScreenPoolsAdmobAndFacebookOnlyWithItsApp() {
        // Unpaused, Robolectric plays the pendulum's animation out by moving the clock half an
        // hour on, which would make the pooled ads stale.
        ShadowChoreographer.setPaused(true);
        // Building the clock screen is what fills the pool; idle then runs the queued loads before
        // canLoad is asked.
        ActivityController<WatchActivity> clock = Robolectric.buildActivity(WatchActivity.class).setup();
        idle();
        assertTrue(new AdmobLoader(true).canLoad(3, 3));
        // Without the com.facebook.lite package installed, the Facebook interstitial is not
        // pooled, though the Admob one is.
        assertFalse(new FbInterstitialLoader(true).canLoad(3, 3));
        clock.destroy();

        PackageInfo lite = new PackageInfo();
        lite.packageName = "com.facebook.lite";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lite);
        // The screen is built again after the install, so that it fills the pool with the package
        // present.
        clock = Robolectric.buildActivity(WatchActivity.class).setup();
        idle();
        assertTrue(new FbInterstitialLoader(true).canLoad(3, 3));
        clock.destroy();
    }

    @Test
    public void backToSettingsShowsPooledAdElseLoadsOne() {
        // Pre-fills the pool for position 3, so the first return to the hub can use a pooled ad
        // instead of requesting one.
        new AdmobLoader(true).reload(3);
        idle();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        backFromDisplay(settings.get());
        // First return: the pooled Admob ad is shown as a substitute hit for entry 2, with no
        // request and a single impression.
        assertEquals(1, logged("event_ad_hit_substitute ", "entry=2", "ADMOB"));
        assertEquals(0, logged("event_ad_request ", "entry=2"));
        assertEquals(1, logged("event_ad_impression ", "ADMOB"));

        // Clearing the log makes the second return's counts start from zero; the first return used
        // up the pooled ad, so this time a request is made and the result is shown.
        ShadowLog.clear();
        backFromDisplay(settings.get());
        assertEquals(1, logged("event_ad_request ", "entry=2", "ADMOB"));
        assertEquals(1, logged("event_ad_impression ", "entry=2", "ADMOB"));
        settings.destroy();
    }

    private static void backFromDisplay(SettingActivity settings) {
        settings.findViewById(R.id.fl).performClick();
        // The display screen is built from the intent the hub actually started, so it receives
        // whatever extras the click set.
        ActivityController<DisplayActivity> display = Robolectric.buildActivity(DisplayActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        display.get().onBackPressed();
        display.destroy();
        // Advances the main looper a second so that work posted with a delay on return runs before
        // idle and the log checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }
}
