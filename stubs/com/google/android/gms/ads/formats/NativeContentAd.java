/**
 * Stand-in for Google Mobile Ads' NativeContentAd
 * (com.google.android.gms.ads.formats.NativeContentAd), not the library: a plain stand-in for the ad service that serves no ads from any network. Its ads are blank.
 */
package com.google.android.gms.ads.formats;

public class NativeContentAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
