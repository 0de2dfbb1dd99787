/*
 * Loads AdMob interstitials through AdLoader's shared flow. load drops an unusable pooled ad,
 * stops while a request for the position is pending, and serves a hit for the position or a
 * substitute under the request id. Only then does it give the provider a listener bound to this
 * position and start the request. The listener's callbacks hand the results back to AdLoader,
 * which clears the pending entry and pools or delivers the ad.
 */
package com.zalvenex.ads.loader.mediation.admob;

import com.google.android.gms.ads.InterstitialAd;
import com.zalvenex.ads.loader.AdLoader;
import com.zalvenex.ads.loader.AdRequestGuard;
import com.zalvenex.ads.loader.cache.AdRequestCache;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.provider.admob.AdmobEventListener;
import com.zalvenex.ads.provider.admob.AdmobInterstitialProvider;

import java.util.HashMap;
import java.util.Map;

public class AdmobLoader extends AdLoader<InterstitialAd> {
	/**
	 * Static, so in-flight times and cached ads are shared by every instance across all chains.
	 */
	private static Map<Integer, Long> requestTimes = new HashMap<>();
	private static AdRequestCache<InterstitialAd> cache = new AdRequestCache<>();
	/**
	 * Each instance has its own provider and so its own listener slot.
	 */
	private final AdmobInterstitialProvider provider = new AdmobInterstitialProvider();

	public AdmobLoader(boolean adPoolEnabled) {
		super(AdType.ADMOB_INTERSTITIAL, adPoolEnabled, cache);
	}

	/**
	 * AdMob ads are not invalidated by the SDK; only age makes a cached one stale.
	 */
	@Override
	protected boolean isValid(final InterstitialAd ad) {
		return true;
	}

	/**
	 * Returns early on a request already in flight or a cache hit, as BaseFbLoader does.
	 */
	@Override
	public void load(final int position, final int requestId) {
		prepare(position, cache);
		if (AdRequestGuard.isInFlight(requestTimes, position)) {
			AdRequestGuard.log(position, "request is already on the flight.");
			return;
		}
		if (isCacheHit(position, getMaxAge(), cache)) {
			return;
		}

		if (isCacheHit(position, requestId, cache)) {
			return;
		}

		// The listener captures position, so each result is booked against the position that was
		// requested.
		AdmobEventListener<InterstitialAd> listener = new AdmobEventListener<InterstitialAd>() {
			@Override
			public void onOpened() {
				handleOpened(position, cache);
			}

			@Override
			public void onFailed(int errorCode) {
				handleFailed(position, errorCode, null, requestTimes);
			}

			@Override
			public void onLoaded(InterstitialAd ad) {
				handleLoaded(position, ad, cache, requestTimes);
			}

			@Override
			public void onLeftApplication() {
				handleClicked(position);
			}
		};
		// Set before startRequest, so the provider already has the listener when the request
		// begins.
		provider.setListener(listener);
		startRequest(position, provider, requestTimes);
	}

	@Override
	public void reload(final int position) {
		// Uses the position as the request id as well.
		load(position, position);
	}
}
