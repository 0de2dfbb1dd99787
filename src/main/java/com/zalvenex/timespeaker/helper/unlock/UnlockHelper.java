/*
 * Keeps one shared ad chain and one EventBus subscriber for the unlock ad. load registers the
 * subscriber and requests an ad. onAdLoaded then marks the ad available, unregisters the
 * subscriber and runs the waiting callback.
 */
package com.zalvenex.timespeaker.helper.unlock;

import com.zalvenex.ads.chain.AdChain;
import com.zalvenex.ads.chain.AdChainFactory;
import com.zalvenex.ads.chain.AdChainType;
import com.zalvenex.ads.core.event.AdLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the unlock ad through the ad chain. Once one has loaded, isAvailable stays true for the
 * rest of the process.
 */
public class UnlockHelper {
    // Position 2 is SettingActivity's interstitial and position 1 has no AdMob unit, which the
    // AUTO_DECIDE chain always tries, so the unlock uses position 3, also as the request id.
    private static final int POSITION = 3;

    /**
     * This single instance exists so that EventBus, which registers objects, can deliver events to
     * onAdLoaded.
     */
    private static final UnlockHelper listener = new UnlockHelper();
    private static AdChain chain;
    private static boolean available;
    private static Runnable onLoaded;

    private UnlockHelper() { }

    public static boolean isAvailable() {
        return available;
    }

    /**
     * Only the latest onLoaded is kept; it runs on the main thread once, when the ad arrives.
     */
    public static void load(Runnable onLoaded) {
        UnlockHelper.onLoaded = onLoaded;
        // The check stops repeated loads from registering twice. After onAdLoaded unregisters, the
        // next load registers again.
        if (!EventBus.getDefault().isRegistered(listener)) {
            EventBus.getDefault().register(listener);
        }
        if (chain == null) {
            // The chain is built on first use and reused by every later load.
            chain = AdChainFactory.buildChain(AdChainType.AUTO_DECIDE);
        }
        chain.request(POSITION, POSITION, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        // AdLoadedEvent travels on the shared default bus; other positions are not ours.
        if (event.getId() != POSITION) {
            return;
        }
        available = true;
        EventBus.getDefault().unregister(this);
        // The callback is cleared before it runs, so a later matching event cannot run it a second
        // time.
        Runnable callback = onLoaded;
        onLoaded = null;
        if (callback != null) {
            callback.run();
        }
    }
}
