/*
 * Gives empty bodies to the media-downloaded and dismissed callbacks, so subclasses such as
 * BaseFbLoader's listener implement only the rest.
 */
package com.zalvenex.ads.provider.facebook;

import com.facebook.ads.Ad;

public abstract class FbEventAdapter<T extends Ad> implements FbEventListener<T> {
	@Override
	public void onMediaDownloaded(T ad) {
	}

	@Override
	public void onDismissed(T ad) {
	}
}
