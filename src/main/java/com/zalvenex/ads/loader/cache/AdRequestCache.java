/*
 * Keeps two maps keyed by position in step: put stamps the time, and remove clears both.
 */
package com.zalvenex.ads.loader.cache;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded ads by position, with the time each was stored.
 */
public class AdRequestCache<T> {
	private final Map<Integer, T> ads = new HashMap<>();
	private final Map<Integer, Long> times = new HashMap<>();

	public void put(int position, T ad) {
		ads.put(position, ad);
		// Putting again for a position replaces the ad and restarts its age.
		times.put(position, SystemClock.elapsedRealtime());
	}

	public T get(int position) {
		return ads.get(position);
	}

	/**
	 * Milliseconds since the ad for the position was stored. Only valid while one is stored.
	 */
	public long getAge(int position) {
		return SystemClock.elapsedRealtime() - times.get(position);
	}

	public T remove(int position) {
		times.remove(position);
		// Returns null when nothing was stored for the position.
		return ads.remove(position);
	}
}
