/*
 * Callbacks that AdmobProviderBase's adapter forwards from AdMob's AdListener, with the loaded ad
 * typed as T.
 */
package com.zalvenex.ads.provider.admob;

public interface AdmobEventListener<T> {
	void onOpened();

	void onFailed(int errorCode);

	void onLoaded(T ad);

	void onLeftApplication();
}
