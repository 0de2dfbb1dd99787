/*
 * Turns callbacks from Facebook's interstitial and native ad listeners into FbEventListener calls
 * and event reports. Each load gets an adapter that remembers its position and type. At event time
 * the adapter forwards to the provider's current listener, so a listener set later also receives
 * events from earlier requests. If no listener is set, events are neither forwarded nor reported.
 */
package com.zalvenex.ads.provider.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;

public abstract class FbProviderBase<T extends Ad> implements AdProvider {
	private FbEventListener<T> listener;

	public void setListener(final FbEventListener<T> listener) {
		this.listener = listener;
	}

	public FbListenerAdapter createListener(
			final int position,
			final AdType adType) {
		return new FbListenerAdapter(position, adType);
	}

	/**
	 * One class implements both SDK listener interfaces, so interstitial and native providers can
	 * share it.
	 */
	private class FbListenerAdapter implements InterstitialAdListener, NativeAdListener {
		private int position;
		private AdType adType;

		public FbListenerAdapter(
				int position,
				AdType adType) {
			this.position = position;
			this.adType = adType;
		}

		@Override
		public void onAdLoaded(Ad ad) {
			if (listener != null) {
				// The SDK's Ad is cast to T without a check.
				listener.onLoaded((T) ad);
				AdEventReporter.reportFill(position, adType);
			}
		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			// Dismissal is forwarded but not reported.
			if (listener != null) {
				listener.onDismissed((T) ad);
			}
		}

		@Override
		public void onMediaDownloaded(Ad ad) {
			if (listener != null) {
				listener.onMediaDownloaded((T) ad);
			}
		}

		@Override
		public void onError(Ad ad, AdError adError) {
			if (listener != null) {
				// Both the code and the message go to the listener, but only the code is reported.
				int errorCode = adError.getErrorCode();
				String errorMessage = adError.getErrorMessage();
				listener.onFailed(errorCode, errorMessage);
				AdEventReporter.reportError(position, adType, errorCode);
			}
		}

		@Override
		public void onAdClicked(Ad ad) {
			if (listener != null) {
				listener.onClicked();
				AdEventReporter.reportClick(position, adType);
			}
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			if (listener != null) {
				// A logged impression is delivered to the listener as onOpened.
				listener.onOpened();
				AdEventReporter.reportImpression(position, adType);
			}
		}
	}
}
