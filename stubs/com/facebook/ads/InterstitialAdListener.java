/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener
 * (com.facebook.ads.InterstitialAdListener), not the library: a plain stand-in for the ad service that serves no ads from any network. Just the events
 * InterstitialAd raises.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onInterstitialDisplayed(InterstitialAd ad);

    void onInterstitialDismissed(InterstitialAd ad);
}
