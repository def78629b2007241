/**
 * Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads.AdLoader), not the library:
 * a plain stand-in for the ad service that serves no ads from any network. A load hands one new blank ad to each registered listener at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener,
             NativeContentAd.OnContentAdLoadedListener contentListener) {
        this.unifiedListener = unifiedListener;
        this.contentListener = contentListener;
    }

    /**
     * Calls both listeners synchronously, before loadAd returns, unlike the SDK, which answers
     * later with a single ad of one of the registered formats.
     */
    public void loadAd(AdRequest request) {
        if (unifiedListener != null) {
            unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        }
        if (contentListener != null) {
            contentListener.onContentAdLoaded(new NativeContentAd());
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;

        /**
         * The context and unit id are dropped, since no request goes out.
         */
        public Builder(Context context, String unitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        /** The failure listener: a load never fails here, so it is never called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unifiedListener, contentListener);
        }
    }
}
