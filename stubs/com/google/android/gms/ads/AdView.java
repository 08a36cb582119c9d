// Stand-in for the Google Mobile Ads SDK, which is not served: an empty banner view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, while the SDK's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Takes the width it is given and a phone banner's height of 50dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Requests nothing and calls no listener, unlike the SDK, which loads an ad and reports the
     * result to the listener.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
