/*
 * Stand-in for the mobile ads SDK's ad listener: InterstitialAd calls onAdClosed once a shown ad
 * closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK's AdListener also has onAdLoaded and onAdOpened; this stub has only onAdClosed.
     */
    public void onAdClosed() {
    }
}
