/*
 * Starts one AdMob interstitial request for a position. It looks up the unit id and creates a new
 * InterstitialAd. It then attaches an adapter that remembers that ad, loads it with a default
 * AdRequest and reports the request.
 */
package com.zalvenex.ads.provider.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvenex.ads.event.AdEventReporter;
import com.zalvenex.ads.provider.AdProvider;
import com.zalvenex.ads.provider.AdType;
import com.zalvenex.ads.unit.AdUnitProvider;

public class AdmobInterstitialProvider extends AdmobProviderBase<InterstitialAd> implements AdProvider {
	@Override
	public void load(Context context, int position) {
		AdType type = AdType.ADMOB_INTERSTITIAL;
		String adUnitId = AdUnitProvider.getAdUnitId(position, type);
		// A new ad object is made on each call, so every request keeps its own adapter.
		InterstitialAd ad = new InterstitialAd(context);
		ad.setAdUnitId(adUnitId);
		// The adapter is attached before loadAd so that load results reach it.
		ad.setAdListener(createListener(position, type, ad));
		AdRequest request = new AdRequest.Builder()
				.build();
		ad.loadAd(request);
		// Reported once loadAd returns, whatever the later outcome.
		AdEventReporter.reportRequest(position, type);
	}
}
