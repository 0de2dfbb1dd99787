// Plain stand-in for the Facebook Audience Network SDK's InterstitialAd (not served by any registry
// here): it serves no ads and uses no network. It always fills: loadAd posts onAdLoaded to the main
// looper, and show posts onInterstitialDisplayed and onLoggingImpression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean destroyed;

    /**
     * Context and placement ID are ignored, while the real SDK loads ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onLoggingImpression(InterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdInvalidated() {
        // Only destroy() makes this true here; the real SDK also reports an expired ad as
        // invalidated.
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
