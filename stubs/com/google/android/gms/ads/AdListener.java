// Plain stand-in for the Google Mobile Ads SDK's AdListener (not served by any registry here): it
// serves no ads and uses no network. Every callback is empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
