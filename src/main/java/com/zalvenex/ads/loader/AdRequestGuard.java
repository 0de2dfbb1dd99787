/*
 * Tracks whether an ad request is still pending and writes log lines tagged with the position.
 */
package com.zalvenex.ads.loader;

import android.os.SystemClock;

import com.zalvenex.log.Logger;

import java.util.Map;

public class AdRequestGuard {
	/**
	 * A request older than this is taken as lost, so the position may be requested again.
	 */
	private static final long TIMEOUT = 60 * 1000L;

	public static boolean isInFlight(Map<Integer, Long> requestTimes, int position) {
		Long time = requestTimes.get(position);
		// Compares against elapsedRealtime, as startRequest stamps with it, so a request stamped
		// 59 s ago is in flight and one stamped 60 s ago is not.
		return time != null && SystemClock.elapsedRealtime() - time < TIMEOUT;
	}

	public static void log(int position, String message) {
		Logger.log("ad position " + position + ": " + message);
	}
}
