/**
 * Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads.InterstitialAd), not
 * the library: a plain stand-in for the ad service that serves no ads from any network. It fills at once on load; showing displays and dismisses it at once.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean loaded;

    /** No network is asked, so the placement id is not kept. */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            // The callback runs inside loadAd, before it returns, unlike the SDK, which reports a
            // fill later, asynchronously.
            listener.onAdLoaded(this);
        }
    }

    /** Loaded and not shown yet. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** No further events reach the listener, and it is no longer loaded. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** Nothing happens unless the ad is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
