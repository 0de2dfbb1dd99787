/*
 * Receives a loader's results in place of its default event-bus delivery and logging.
 */
package com.zalvenex.ads.loader;

public interface AdLoaderCallback {
	void onLoaded(Object ad);

	void onFailed(int errorCode, String errorMessage);

	void onOpened();
}
