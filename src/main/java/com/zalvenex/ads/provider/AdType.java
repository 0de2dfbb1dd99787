/*
 * Identifies which ad network a loader serves; each helper compares against one constant.
 */
package com.zalvenex.ads.provider;

/**
 * The name is what AdEventReporter sends as the ad type.
 */
public enum AdType {
	FB_INTERSTITIAL,
	ADMOB_INTERSTITIAL;

	public static boolean isAdmob(AdType type) {
		return type == ADMOB_INTERSTITIAL;
	}

	public static boolean isFacebook(AdType type) {
		return type == FB_INTERSTITIAL;
	}
}
