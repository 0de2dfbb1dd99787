/*
 * Base for an ad network's loader: it decides whether a request is needed and routes the SDK's
 * results. A subclass's load first calls prepare to evict a stale or invalid ad, checks the
 * in-flight table, and tries a cache hit for the position, then a substitute under the request id,
 * before it calls startRequest. The SDK's listener then feeds handleLoaded, handleFailed,
 * handleOpened and handleClicked. Each of these clears the in-flight entry and then pools the ad,
 * delivers it, or reports. The cache and request-time map are passed in, so subclasses can share
 * them across instances.
 */
package com.zalvenex.ads.loader;

import android.os.SystemClock;

import com.zalvenex.ads.AdManager;
import com.zalvenex.ads.core.event.AdLoadedEvent;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.loader.cache.AdRequestCache;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * With the ad pool enabled, loaded ads are kept in the cache by position; otherwise they are
 * delivered. Delivery goes to the callback when one is set (AdChain sets one), else to onLoaded.
 */
public abstract class AdLoader<T> {
	/**
	 * A cached ad older than this is stale and dropped.
	 */
	private static final long MAX_AGE = 30 * 60 * 1000L;

	private final AdType type;
	private final boolean adPoolEnabled;
	private final AdRequestCache<T> cache;
	private AdLoaderCallback callback;

	public AdLoader(
			final AdType type,
			final boolean adPoolEnabled,
			final AdRequestCache<T> cache) {
		this.type = type;
		this.adPoolEnabled = adPoolEnabled;
		this.cache = cache;
	}

	public abstract void load(int position, int requestId);

	public abstract void reload(int position);

	/**
	 * Subclass check that an SDK ad can still be shown; isUsable requires it together with the age
	 * limit.
	 */
	protected abstract boolean isValid(T ad);

	public void setCallback(AdLoaderCallback callback) {
		this.callback = callback;
	}

	/**
	 * True when a valid, fresh ad is cached for the position or for the request id.
	 */
	public boolean canLoad(int position, int requestId) {
		return isUsable(position, cache) || isUsable(requestId, cache);
	}

	/**
	 * Drops the ad cached for the position when it is stale or invalid.
	 */
	protected void prepare(int position, AdRequestCache<T> cache) {
		if (cache.get(position) != null && !isUsable(position, cache)) {
			cache.remove(position);
		}
	}

	/**
	 * An ad counts only when it is present, valid for the subclass and not older than getMaxAge;
	 * an age exactly at the limit still counts.
	 */
	private boolean isUsable(int position, AdRequestCache<T> cache) {
		T ad = cache.get(position);
		return ad != null && isValid(ad) && cache.getAge(position) <= getMaxAge();
	}

	/**
	 * Protected, so a subclass can change how long a pooled ad stays usable.
	 */
	protected long getMaxAge() {
		return MAX_AGE;
	}

	/**
	 * A fresh ad cached for the position. With the pool enabled it stays pooled; otherwise it is
	 * taken out and delivered.
	 */
	protected boolean isCacheHit(int position, long maxAge, AdRequestCache<T> cache) {
		// Unlike isUsable, this skips isValid, so callers such as AdmobLoader.load run prepare
		// first to drop invalid ads.
		if (cache.get(position) == null || cache.getAge(position) > maxAge) {
			return false;
		}
		if (!adPoolEnabled) {
			deliver(position, cache.remove(position));
		}
		// Reported for a hit whether the ad stays pooled or is delivered.
		AdEventReporter.reportHitCache(position, type);
		return true;
	}

	/**
	 * An ad pooled under the request id stands in for the position: it is taken out and delivered.
	 */
	protected boolean isCacheHit(int position, int requestId, AdRequestCache<T> cache) {
		// Evicts a stale or invalid ad under the request id first, so only a usable one can stand
		// in.
		prepare(requestId, cache);
		T ad = cache.remove(requestId);
		if (ad == null) {
			return false;
		}
		deliver(position, ad);
		AdEventReporter.reportHitSubstitute(position, type);
		return true;
	}

	protected void startRequest(int position, AdProvider provider, Map<Integer, Long> requestTimes) {
		// Stamped before the provider call, so AdRequestGuard.isInFlight treats the position as
		// busy for up to a minute even if no callback ever arrives.
		requestTimes.put(position, SystemClock.elapsedRealtime());
		provider.load(AdManager.getContext(), position);
	}

	protected void handleLoaded(
			int position,
			T ad,
			AdRequestCache<T> cache,
			Map<Integer, Long> requestTimes) {
		// The in-flight entry is cleared on every outcome, so the next load may request again.
		requestTimes.remove(position);
		if (adPoolEnabled) {
			// A pooled ad is not delivered here; canLoad then reports the position as ready.
			cache.put(position, ad);
		} else {
			deliver(position, ad);
		}
	}

	protected void handleFailed(
			int position,
			int errorCode,
			String errorMessage,
			Map<Integer, Long> requestTimes) {
		requestTimes.remove(position);
		AdRequestGuard.log(position, "load failed: " + errorCode);
		// Without a callback, a failure is only logged.
		if (callback != null) {
			callback.onFailed(errorCode, errorMessage);
		}
	}

	/**
	 * An opened ad cannot be shown again, so none stays cached for the position.
	 */
	protected void handleOpened(int position, AdRequestCache<T> cache) {
		cache.remove(position);
		if (callback != null) {
			callback.onOpened();
		} else {
			onOpened(position);
		}
	}

	protected void handleClicked(int position) {
		AdRequestGuard.log(position, "ad clicked.");
	}

	public void onLoaded(int position, Object ad) {
		// Default delivery when no callback is set; subscribers match the event to a slot by its
		// id.
		EventBus.getDefault().post(new AdLoadedEvent(position, ad));
	}

	public void onOpened(int position) {
		AdRequestGuard.log(position, "ad opened.");
	}

	/**
	 * The callback receives the ad without its position; onLoaded gets both.
	 */
	private void deliver(int position, T ad) {
		if (callback != null) {
			callback.onLoaded(ad);
		} else {
			onLoaded(position, ad);
		}
	}
}
