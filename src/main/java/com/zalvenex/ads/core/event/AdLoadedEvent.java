/*
 * An immutable event that carries a loaded ad and the position it belongs to, for subscribers on
 * the event bus.
 */
package com.zalvenex.ads.core.event;

/**
 * Posted on the default EventBus when an ad is delivered. The id is the position it was loaded for.
 */
public class AdLoadedEvent {
	private final int id;
	private final Object ad;

	public AdLoadedEvent(int id, Object ad) {
		this.id = id;
		this.ad = ad;
	}

	public int getId() {
		return id;
	}

	/**
	 * The SDK's ad object, a Facebook or an AdMob interstitial.
	 */
	public Object getAd() {
		return ad;
	}
}
