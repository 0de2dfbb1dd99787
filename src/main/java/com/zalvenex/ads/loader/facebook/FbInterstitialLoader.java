/*
 * Loads Facebook interstitials by handing requestAd this instance's provider along with a
 * request-time map and cache. The map and cache are static and shared by every instance. Separate
 * chains therefore see each other's in-flight requests and cached ads for the same position.
 */
package com.zalvenex.ads.loader.facebook;

import com.facebook.ads.InterstitialAd;
import com.zalvenex.ads.loader.cache.AdRequestCache;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.provider.facebook.FbInterstitialProvider;

import java.util.HashMap;
import java.util.Map;

public class FbInterstitialLoader extends BaseFbLoader<InterstitialAd> {
	/**
	 * Keyed by position and shared across all FbInterstitialLoader instances.
	 */
	private static Map<Integer, Long> requestTimes = new HashMap<>();
	private static AdRequestCache<InterstitialAd> cache = new AdRequestCache<>();
	private final FbInterstitialProvider provider = new FbInterstitialProvider();

	public FbInterstitialLoader(boolean adPoolEnabled) {
		super(AdType.FB_INTERSTITIAL, adPoolEnabled, cache);
	}

	@Override
	public void load(final int position, final int requestId) {
		requestAd(position, requestId, provider, cache, requestTimes);
	}

	@Override
	public void reload(final int position) {
		// Reload passes the position as the requestId too.
		load(position, position);
	}
}
