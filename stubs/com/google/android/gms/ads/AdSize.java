// Stand-in for the Google Mobile Ads SDK, which is not served: no ad service is reached.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height in this stub, unlike the SDK's constant.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
