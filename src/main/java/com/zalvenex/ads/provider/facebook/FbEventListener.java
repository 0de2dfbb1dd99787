/*
 * Callbacks that FbProviderBase's adapter forwards from Facebook's interstitial and native ad
 * listeners, with the ad cast to T.
 */
package com.zalvenex.ads.provider.facebook;

import com.facebook.ads.Ad;

public interface FbEventListener<T extends Ad> {
	void onOpened();

	void onLoaded(T ad);

	void onFailed(int errorCode, String message);

	void onClicked();

	void onMediaDownloaded(T ad);

	void onDismissed(T ad);
}
