/*
 * Robolectric tests for the ad loaders, providers and chain, checked through two outputs. One is
 * the lines under the AppEvents log tag, counted by logged; the other is the AdLoadedEvent
 * deliveries collected by onAd. Because the loader pools are static, setUp empties them with
 * clearPools before subscribing. The tests run queued main-thread work with idle.
 */
package com.zalvenex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalvenex.ads.chain.AdChain;
import com.zalvenex.ads.core.event.AdLoadedEvent;
import com.zalvenex.ads.loader.AdLoader;
import com.zalvenex.ads.loader.cache.AdRequestCache;
import com.zalvenex.ads.loader.facebook.FbInterstitialLoader;
import com.zalvenex.ads.loader.mediation.admob.AdmobLoader;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.provider.admob.AdmobEventListener;
import com.zalvenex.ads.provider.admob.AdmobInterstitialProvider;
import com.zalvenex.ads.provider.facebook.FbEventAdapter;
import com.zalvenex.ads.provider.facebook.FbInterstitialProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad steps reach the app-events stand-in, and the loader rules: in-flight guard, stale or invalid
 * pooled ads, chain fall-through. Ads delivered with no callback arrive here as AdLoadedEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Events are kept in arrival order, so a test reads index 0 as the first ad it caused.
     */
    private final List<AdLoadedEvent> delivered = new ArrayList<>();

    /**
     * The loaders' pools are static: takes every pooled ad out (delivered, not pooled), lets the
     * loads finish and forgets the log, so no test sees another's ads.
     */
    public static void clearPools() {
        idle();
        // Positions 2 and 3 are the only ones these tests fill.
        for (int position = 2; position <= 3; position++) {
            new AdmobLoader(false).reload(position);
            new FbInterstitialLoader(false).reload(position);
        }
        idle();
        // The log is cleared last, so the requests made while emptying the pools are never counted
        // by any test.
        ShadowLog.clear();
    }

    /** AppEvents lines holding every part. */
    public static int logged(String... parts) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEvents")) {
            boolean all = true;
            for (String part : parts) {
                // This is plain substring matching, so callers end an event name with a space to
                // keep it from matching longer names that begin the same way.
                all &= item.msg.contains(part);
            }
            count += all ? 1 : 0;
        }
        return count;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        clearPools();
        // Subscribing after clearPools keeps the ads that clearPools delivers out of delivered.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Idling first lets pending main-thread work finish while this instance can still receive
        // it, so nothing spills into the next test.
        idle();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAd(AdLoadedEvent event) {
        delivered.add(event);
    }

    @Test
    public void everyAdStepReachesAppEvents() {
        // This pools an ad at 3, so the load below is served from the pool and logs hit_cache.
        new FbInterstitialLoader(true).reload(3);
        idle();
        new FbInterstitialLoader(false).load(3, 3);
        ((InterstitialAd) delivered.get(0).getAd()).show();
        idle();
        FbInterstitialProvider provider = new FbInterstitialProvider();
        provider.setListener(new FbEventAdapter<InterstitialAd>() {
            public void onOpened() {}
            public void onLoaded(InterstitialAd ad) {}
            public void onFailed(int errorCode, String message) {}
            public void onClicked() {}
        });
        InterstitialAdListener sdk = provider.createListener(3, AdType.FB_INTERSTITIAL);
        // Clicks go through the listener that the provider builds for the SDK, called here
        // directly with a null ad.
        sdk.onAdClicked(null);
        for (String step : new String[]{"request", "fill", "hit_cache", "impression", "click"}) {
            assertEquals(step, 1, logged("event_ad_" + step + " ", "entry=3", "category=FB_INTERSTITIAL"));
        }
    }

    @Test
    public void requestInFlightIsNotRepeatedUntilTakenAsLost() {
        AdmobLoader loader = new AdmobLoader(false);
        loader.load(2, 2);
        // The second load comes while the first is still pending, so only one request is logged.
        loader.load(2, 2);
        assertEquals(1, logged("event_ad_request ", "entry=2"));
        // After 61 seconds on the clock, the pending request counts as lost and a new one goes
        // out.
        SystemClock.sleep(61 * 1000L);
        loader.load(2, 2);
        assertEquals(2, logged("event_ad_request ", "entry=2"));
        idle();
    }

    @Test
    public void staleOrInvalidPooledAdIsDropped() {
        new AdmobLoader(true).reload(2);
        new AdmobLoader(true).reload(3);
        idle();
        // The pooled ads are still usable at 29 minutes and gone by 31, so the age limit lies
        // between the two.
        SystemClock.sleep(29 * 60 * 1000L);
        assertTrue(new AdmobLoader(false).canLoad(2, 3));
        SystemClock.sleep(2 * 60 * 1000L);
        assertFalse(new AdmobLoader(false).canLoad(2, 3));
        new AdmobLoader(false).load(2, 3);
        assertEquals(0, logged("event_ad_hit_"));
        // There are two requests: the reload above, and the new one made because no pooled ad
        // could serve.
        assertEquals(2, logged("event_ad_request ", "entry=2", "ADMOB"));

        final InterstitialAd[] pooled = new InterstitialAd[1];
        // The subclass only captures the ad on its way into the pool, so the test can destroy it.
        new FbInterstitialLoader(true) {
            @Override
            protected void handleLoaded(int position, InterstitialAd ad,
                    AdRequestCache<InterstitialAd> cache, Map<Integer, Long> requestTimes) {
                pooled[0] = ad;
                super.handleLoaded(position, ad, cache, requestTimes);
            }
        }.reload(3);
        idle();
        pooled[0].destroy();
        assertFalse(new FbInterstitialLoader(false).canLoad(3, 3));
        delivered.clear();
        new FbInterstitialLoader(false).load(3, 3);
        idle();
        assertEquals(2, logged("event_ad_request ", "entry=3", "FB_"));
        // The ad delivered is the newly requested one, not the destroyed pooled ad.
        assertFalse(((InterstitialAd) delivered.get(0).getAd()).isAdInvalidated());
    }

    /** The first loader's SDK answers no fill (AdMob's code 3): the error is reported and the next loader serves. */
    @Test
    public void chainFallsThroughFailureAndTriesReadyLoaderFirst() {
        final AdmobInterstitialProvider noFill = new AdmobInterstitialProvider() {
            @Override
            public void load(Context context, int position) {
                // The load fails at once with code 3 through the listener that the provider builds
                // itself.
                createListener(position, AdType.ADMOB_INTERSTITIAL, null).onAdFailedToLoad(3);
            }
        };
        final Map<Integer, Long> requestTimes = new HashMap<>();
        AdLoader<Object> failing = new AdLoader<Object>(AdType.ADMOB_INTERSTITIAL, false, new AdRequestCache<>()) {
            public void load(final int position, int requestId) {
                noFill.setListener(new AdmobEventListener<com.google.android.gms.ads.InterstitialAd>() {
                    public void onFailed(int errorCode) {
                        handleFailed(position, errorCode, null, requestTimes);
                    }

                    public void onOpened() {}
                    public void onLoaded(com.google.android.gms.ads.InterstitialAd ad) {}
                    public void onLeftApplication() {}
                });
                startRequest(position, noFill, requestTimes);
            }

            public void reload(int position) {
            }

            protected boolean isValid(Object ad) {
                return true;
            }
        };
        // The failing loader reports event_ad_error through handleFailed, and the AdmobLoader
        // listed after it then delivers for id 2.
        new AdChain(Arrays.<AdLoader>asList(failing, new AdmobLoader(false))).request(2, 3, false);
        idle();
        assertEquals(1, logged("event_ad_error ", "entry=2", "category=ADMOB_INTERSTITIAL", "desc=3"));
        assertEquals(2, delivered.get(0).getId());
        assertTrue(delivered.get(0).getAd() instanceof com.google.android.gms.ads.InterstitialAd);

        // This pools an AdMob ad at 3, so a ready loader exists before the chain runs.
        new AdmobLoader(true).reload(3);
        idle();
        ShadowLog.clear();
        new AdChain(Arrays.<AdLoader>asList(new FbInterstitialLoader(false), new AdmobLoader(false)))
                .request(2, 3, true);
        // Although the FB loader is listed first, the pooled AdMob ad is served for entry 2 as a
        // substitute hit, with no new request.
        assertEquals(1, logged("event_ad_hit_substitute ", "entry=2", "ADMOB"));
        assertEquals(0, logged("event_ad_request "));
        // One delivery comes from each half of this test.
        assertEquals(2, delivered.size());
    }
}
