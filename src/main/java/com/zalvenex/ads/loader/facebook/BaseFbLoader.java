/*
 * Shared request path for Facebook ad loaders. requestAd first runs prepare, then returns early if
 * a request for the position is already in flight or either cache check hits. Otherwise it wires
 * the provider's callbacks into the AdLoader handle methods and starts the request. The
 * request-time map and the cache are passed in by the subclass, so the subclass decides how widely
 * they are shared.
 */
package com.zalvenex.ads.loader.facebook;

import com.facebook.ads.Ad;
import com.zalvenex.ads.loader.AdLoader;
import com.zalvenex.ads.loader.AdRequestGuard;
import com.zalvenex.ads.loader.cache.AdRequestCache;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.provider.facebook.FbEventAdapter;
import com.zalvenex.ads.provider.facebook.FbEventListener;
import com.zalvenex.ads.provider.facebook.FbProviderBase;

import java.util.Map;

public abstract class BaseFbLoader<T extends Ad> extends AdLoader<T> {
	public BaseFbLoader(
			final AdType type,
			final boolean adPoolEnabled,
			final AdRequestCache<T> cache) {
		super(type, adPoolEnabled, cache);
	}

	/**
	 * An ad stays usable until the Facebook SDK reports it invalidated.
	 */
	@Override
	protected boolean isValid(final T ad) {
		return !ad.isAdInvalidated();
	}

	protected void requestAd(
			final int position,
			final int requestId,
			final FbProviderBase<T> provider,
			final AdRequestCache<T> cache,
			final Map<Integer, Long> requestTimes) {
		// Runs before every early return, so prepare happens even when no new request is sent.
		prepare(position, cache);
		// requestTimes tracks requests per position; a second call for the same position returns
		// here without starting another request.
		if (AdRequestGuard.isInFlight(requestTimes, position)) {
			AdRequestGuard.log(position, "request is already on the flight.");
			return;
		}
		// Two cache checks run in turn, one using getMaxAge and one using requestId; a hit on
		// either returns without a network request.
		if (isCacheHit(position, getMaxAge(), cache)) {
			return;
		}

		if (isCacheHit(position, requestId, cache)) {
			return;
		}

		// The listener captures position, cache and requestTimes, so each result is recorded
		// against the position that asked for it.
		FbEventListener<T> listener = new FbEventAdapter<T>() {
			@Override
			public void onLoaded(T ad) {
				handleLoaded(position, ad, cache, requestTimes);
			}

			@Override
			public void onFailed(int errorCode, String errorMessage) {
				handleFailed(position, errorCode, errorMessage, requestTimes);
			}

			@Override
			public void onOpened() {
				handleOpened(position, cache);
			}

			@Override
			public void onClicked() {
				handleClicked(position);
			}
		};
		// The provider holds a single listener, which is replaced on each request and must be set
		// before startRequest so that its callbacks arrive here.
		provider.setListener(listener);
		startRequest(position, provider, requestTimes);
	}
}
