/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd
 * (com.google.android.gms.ads.formats.UnifiedNativeAd), not the library: a plain stand-in for the ad service that serves no ads from any network. Its ads are blank.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    /** A blank ad holds nothing to release. */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
