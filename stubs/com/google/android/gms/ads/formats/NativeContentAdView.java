/**
 * Stand-in for Google Mobile Ads' NativeContentAdView
 * (com.google.android.gms.ads.formats.NativeContentAdView), not the library: a plain
 * stand-in for the ad service that serves no ads from any network. It holds one ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private NativeContentAd ad;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the ad, unlike the SDK, which also wires the registered asset views for clicks
     * and impressions.
     */
    public void setNativeAd(NativeContentAd ad) {
        this.ad = ad;
    }
}
