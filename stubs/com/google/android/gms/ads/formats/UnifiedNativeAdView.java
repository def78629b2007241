/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView
 * (com.google.android.gms.ads.formats.UnifiedNativeAdView), not the library: a plain
 * stand-in for the ad service that serves no ads from any network. It holds one ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.d.b.a.a.n.j;

public class UnifiedNativeAdView extends FrameLayout {
    private j ad;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(j ad) {
        this.ad = ad;
    }
}
