/*
 * Builds an AdChain from an AdChainType, choosing which Facebook interstitial and AdMob loaders it
 * holds and in what order. Each loader is created fresh, with false passed to its constructor; for
 * FbInterstitialLoader that flag is adPoolEnabled.
 */
package com.zalvenex.ads.chain;

import com.zalvenex.ads.AdConfig;
import com.zalvenex.ads.loader.AdLoader;
import com.zalvenex.ads.loader.mediation.admob.AdmobLoader;
import com.zalvenex.ads.loader.facebook.FbInterstitialLoader;

import java.util.ArrayList;
import java.util.List;

public class AdChainFactory {
	public static AdChain buildChain(AdChainType type) {
		// A null type matches no branch and leaves this list empty, so the AdChain constructor
		// throws IllegalArgumentException.
		List<AdLoader> list = new ArrayList<>();
		if (type == AdChainType.ADMOB_ONLY) {
			list.add(new AdmobLoader(false));
		} else if (type == AdChainType.FB_ONLY) {
			list.add(new FbInterstitialLoader(false));
		} else if (type == AdChainType.FB_THEN_ADMOB) {
			list.add(new FbInterstitialLoader(false));
			list.add(new AdmobLoader(false));
		} else if (type == AdChainType.ADMOB_THEN_FB) {
			list.add(new AdmobLoader(false));
			list.add(new FbInterstitialLoader(false));
		} else if (type == AdChainType.AUTO_DECIDE) {
			// Facebook is tried first only when its app or lite app is installed; AdMob always
			// ends this chain.
			if (AdConfig.hasFacebookOrLite()) {
				list.add(new FbInterstitialLoader(false));
			}
			list.add(new AdmobLoader(false));
		}
		return new AdChain(list);
	}
}
