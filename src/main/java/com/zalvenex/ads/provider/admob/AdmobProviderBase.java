/*
 * Bridges AdMob's AdListener callbacks to an AdmobEventListener and to event reports. Each load
 * gets an adapter that remembers its position, type and ad. The adapter reads the provider's
 * listener at event time rather than when it is created. If no listener is set, events are neither
 * forwarded nor reported.
 */
package com.zalvenex.ads.provider.admob;

import com.google.android.gms.ads.AdListener;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;

public abstract class AdmobProviderBase<T> implements AdProvider {
	/**
	 * One listener is shared by all adapters of this provider, so setting a new one also redirects
	 * events from requests already started.
	 */
	private AdmobEventListener<T> listener;

	public void setListener(final AdmobEventListener<T> listener) {
		this.listener = listener;
	}

	protected AdmobEventListener<T> getListener() {
		return listener;
	}

	protected AdListener createListener(
			final int position,
			final AdType adType,
			final Object ad) {
		return new AdmobListenerAdapter(position, adType, ad);
	}

	/**
	 * An inner class, so that it reads the outer listener field on each event.
	 */
	private class AdmobListenerAdapter extends AdListener {
		private int position;
		private AdType adType;
		private Object ad;

		public AdmobListenerAdapter(
				int position,
				AdType adType,
				Object ad) {
			this.position = position;
			this.adType = adType;
			this.ad = ad;
		}

		@Override
		public void onAdLoaded() {
			if (listener != null) {
				// onAdLoaded carries no ad, so the remembered ad object is passed on with an
				// unchecked cast to T.
				listener.onLoaded((T) ad);
				AdEventReporter.reportFill(position, adType);
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			if (listener != null) {
				listener.onFailed(errorCode);
				AdEventReporter.reportError(position, adType, errorCode);
			}
		}

		@Override
		public void onAdOpened() {
			if (listener != null) {
				listener.onOpened();
				// Opening the ad is counted as an impression.
				AdEventReporter.reportImpression(position, adType);
			}
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLeftApplication() {
			if (listener != null) {
				listener.onLeftApplication();
				// Leaving the application is reported as a click.
				AdEventReporter.reportClick(position, adType);
			}
		}
	}
}
