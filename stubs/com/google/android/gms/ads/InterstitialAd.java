/**
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd), not
 * the library: a plain stand-in for the ad service that serves no ads from any network. It fills at once on load; showing opens and closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** No network is asked, so it is not kept. */
    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * There is no unit id check here and the load is reported at once, unlike the SDK, which
     * throws if loadAd runs before setAdUnitId and reports the load later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    /** Opens and closes the ad; nothing happens unless it is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
