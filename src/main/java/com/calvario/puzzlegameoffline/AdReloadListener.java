/*
 * Loads a fresh interstitial ad into the crossword screen, reusing its stored request, each time
 * the shown ad is closed.
 */
package com.calvario.puzzlegameoffline;

import com.google.android.gms.ads.AdListener;

class AdReloadListener extends AdListener {
	final Crossword crossword;

	AdReloadListener(Crossword crossword) {
		this.crossword = crossword;
	}

	@Override
	public void onAdClosed() {
		crossword.interstitialAd.loadAd(crossword.adRequest);
	}
}
