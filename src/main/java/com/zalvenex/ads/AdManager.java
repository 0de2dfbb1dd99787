/*
 * Keeps the context that ad loading and AdConfig use, and passes the debug flag on to AdConfig.
 */
package com.zalvenex.ads;

import android.content.Context;

/**
 * Must be initialized before any ad is loaded: loaders request with this context.
 */
public class AdManager {
	private static Context context;

	public static void init(Context context, boolean debug) {
		AdManager.context = context;
		AdConfig.setDebug(debug);
	}

	public static Context getContext() {
		return context;
	}
}
