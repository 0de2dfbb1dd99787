/*
 * Holds the ad library's debug flag and checks whether either of two apps is installed on the
 * device.
 */
package com.zalvenex.ads;

import android.content.pm.PackageManager;

public class AdConfig {
	private static boolean debug;

	/**
	 * Set from AdManager.init together with the context.
	 */
	static void setDebug(boolean debug) {
		AdConfig.debug = debug;
	}

	public static boolean isDebug() {
		return debug;
	}

	/**
	 * True when the Facebook app or Facebook Lite is installed.
	 */
	public static boolean hasFacebookOrLite() {
		return isInstalled("com.facebook.katana") || isInstalled("com.facebook.lite");
	}

	/**
	 * Uses AdManager's context, so AdManager.init must have run first.
	 */
	private static boolean isInstalled(String packageName) {
		try {
			AdManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
