/**
 * Stand-in for Google Mobile Ads' NativeContentAdView
 * (com.google.android.gms.ads.formats.NativeContentAdView), not the library: a plain
 * stand-in for the ad service that serves no ads from any network. It holds one ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.d.b.a.a.n.g;

public class NativeContentAdView extends FrameLayout {
    private g ad;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(g ad) {
        this.ad = ad;
    }
}
