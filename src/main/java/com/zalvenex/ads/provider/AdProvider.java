/*
 * Common entry point that starts a network ad request for a placement position, given an Android
 * Context.
 */
package com.zalvenex.ads.provider;

import android.content.Context;

public interface AdProvider {
	void load(Context context, int position);
}
