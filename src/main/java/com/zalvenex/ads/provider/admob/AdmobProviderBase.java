package com.zalvenex.ads.provider.admob;

import com.google.android.gms.ads.AdListener;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;

public abstract class AdmobProviderBase<T> implements AdProvider {
	private AdmobEventListener<T> listener;

	public void setListener(final AdmobEventListener<T> listener) {
		this.listener = listener;
	}

	protected AdmobEventListener<T> getListener() {
		return listener;
	}

	/**
	 * Callers pass the position here, so reported events are keyed by position.
	 */
	protected AdListener createListener(
			final int requestId,
			final AdType adType,
			final Object ad) {
		return new AdmobListenerAdapter(requestId, adType, ad);
	}

	private class AdmobListenerAdapter extends AdListener {
		private int requestId;
		private AdType adType;
		private Object ad;

		public AdmobListenerAdapter(
				int requestId,
				AdType adType,
				Object ad) {
			this.requestId = requestId;
			this.adType = adType;
			this.ad = ad;
		}

		/**
		 * All callbacks read the listener field when they fire. With none set, the event is
		 * dropped and nothing is reported.
		 */
		@Override
		public void onAdLoaded() {
			if (listener != null) {
				// Unchecked cast; the object is the ad passed in to createListener.
				T object = (T) ad;
				listener.onLoaded(object);
				AdEventReporter.reportFill(requestId, adType);
			}
		}

		@Override
		public void onAdFailedToLoad(int i) {
			if (listener != null) {
				listener.onFailed(i);
				AdEventReporter.reportError(requestId, adType, i);
			}
		}

		@Override
		public void onAdOpened() {
			if (listener != null) {
				listener.onOpened();
				AdEventReporter.reportImpression(requestId, adType);
			}
		}

		/**
		 * Closing is ignored and produces no event.
		 */
		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLeftApplication() {
			if (listener != null) {
				listener.onLeftApplication();
				AdEventReporter.reportClick(requestId, adType);
			}
		}
	}
}
