/*
 * Starts one Facebook interstitial request for a position. It looks up the unit id, builds a new
 * InterstitialAd and attaches an adapter that forwards through this provider's listener. It then
 * loads the ad and reports the request.
 */
package com.zalvenex.ads.provider.facebook;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.unit.AdUnitProvider;

public class FbInterstitialProvider extends FbProviderBase<InterstitialAd> implements AdProvider {
	@Override
	public void load(Context context, int position) {
		AdType type = AdType.FB_INTERSTITIAL;
		String adUnitId = AdUnitProvider.getAdUnitId(position, type);
		InterstitialAd ad = new InterstitialAd(context, adUnitId);
		// Attached before loadAd so that load results and errors reach the adapter.
		ad.setAdListener(createListener(position, type));
		ad.loadAd();
		AdEventReporter.reportRequest(position, type);
	}
}
