// Stand-in for the Google Mobile Ads SDK, which is not served: loading needs no network, and
// show() closes the ad at once, as a person closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Counts as loaded at once and calls no listener, unlike the SDK, which loads over the network
     * and reports onAdLoaded later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Always false here, since loadAd finishes at once.
     */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        // The SDK calls onAdOpened before this; the stub skips it.
        if (listener != null)
            listener.onAdClosed();
    }
}
