/**
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener), not the
 * library: a plain stand-in for the ad service that serves no ads from any network.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
