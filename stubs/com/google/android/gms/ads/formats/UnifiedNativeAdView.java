/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView
 * (com.google.android.gms.ads.formats.UnifiedNativeAdView), not the library: a plain
 * stand-in for the ad service that serves no ads from any network. It holds one ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the ad, unlike the SDK, which also wires the registered asset views for clicks
     * and impressions.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        this.ad = ad;
    }
}
