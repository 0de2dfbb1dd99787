/*
 * Selects which networks AdChainFactory.buildChain puts into a chain, and in what order they are
 * tried.
 */
package com.zalvenex.ads.chain;

public enum AdChainType {
	FB_ONLY,
	ADMOB_ONLY,
	FB_THEN_ADMOB,
	ADMOB_THEN_FB,
	AUTO_DECIDE,
}
