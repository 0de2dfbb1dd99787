/*
 * Tries a list of ad loaders for one placement, one at a time, until one succeeds. With a single
 * loader, request calls its load directly and installs no chain callback. Otherwise the loaders
 * are optionally reordered so that those whose canLoad returns true come first. Then tryLoad sets
 * a callback on the current loader and starts it. A failure moves to the next index, a success
 * goes to that loader's own onLoaded, and the chain ends quietly once the index passes the last
 * loader.
 */
package com.zalvenex.ads.chain;

import com.zalvenex.ads.loader.AdLoader;
import com.zalvenex.ads.loader.AdLoaderCallback;

import java.util.ArrayList;
import java.util.List;

public class AdChain {
	/**
	 * Stored as the caller's list without a copy, so later changes to that list change which
	 * loaders the chain tries.
	 */
	private final List<AdLoader> loaders;

	public AdChain(List<AdLoader> loaders) {
		validateLoaders(loaders);
		this.loaders = loaders;
	}

	/**
	 * sorted chooses the canLoad-first ordering; false keeps the list order as given.
	 */
	public void request(final int position, final int requestId, boolean sorted) {
		if (loaders.size() == 1) {
			loaders.get(0).load(position, requestId);
		} else {
			if (sorted) {
				loadSorted(position, requestId);
			} else {
				loadFirst(position, requestId);
			}
		}
	}

	private void loadFirst(final int position, final int requestId) {
		tryLoad(loaders, position, requestId, 0);
	}

	private void loadSorted(final int position, final int requestId) {
		// Loaders that can serve right away move to the front, keeping their relative order.
		List<AdLoader> list = new ArrayList<>();
		// index counts the ready loaders found so far, and each new one is inserted at it.
		// Example: A not ready gives [A]; B ready goes in at 0, giving [B, A] and index 1; C ready
		// goes in at 1, giving [B, C, A].
		int index = 0;
		for (AdLoader loader : loaders) {
			if (loader.canLoad(position, requestId)) {
				list.add(index, loader);
				index += 1;
			} else {
				list.add(loader);
			}
		}
		tryLoad(list, position, requestId, 0);
	}

	private void tryLoad(final List<AdLoader> loaders,
	                     final int position,
	                     final int requestId,
	                     int index) {
		// This bound ends the chain: after the last loader fails, index + 1 equals size, and
		// nothing further is called or reported.
		if (index < 0 || index >= loaders.size()) {
			return;
		}
		final AdLoader loader = loaders.get(index);
		// The callback is replaced every time this loader is tried and is set before load, so its
		// results feed this attempt of the chain.
		loader.setCallback(new AdLoaderCallback() {
			@Override
			public void onLoaded(Object ad) {
				// Success stops the chain here; later loaders are not tried.
				loader.onLoaded(position, ad);
			}

			// On failure, fall through to the next loader in the list.
			@Override
			public void onFailed(int errorCode, String errorMessage) {
				tryLoad(loaders, position, requestId, index + 1);
			}

			@Override
			public void onOpened() {
				loader.onOpened(position);
			}
		});
		loader.load(position, requestId);
	}

	private void validateLoaders(final List<AdLoader> loaders) {
		if (loaders == null || loaders.isEmpty()) {
			throw new IllegalArgumentException("adLoaderList should not be null or empty.");
		}
	}
}
