/**
 * Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads.AdLoader), not the library:
 * a plain stand-in for the ad service that serves no ads from any network. A load hands one new blank ad to each registered listener at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import b.d.b.a.a.b_2;
import b.d.b.a.a.d_2;
import b.d.b.a.a.n.g;
import b.d.b.a.a.n.j;

public class AdLoader {
    private final j.b_2 unifiedListener;
    private final g.a_2 contentListener;

    AdLoader(j.b_2 unifiedListener, g.a_2 contentListener) {
        this.unifiedListener = unifiedListener;
        this.contentListener = contentListener;
    }

    public void loadAd(d_2 request) {
        if (unifiedListener != null) {
            unifiedListener.a(new j());
        }
        if (contentListener != null) {
            contentListener.a(new g());
        }
    }

    public static class Builder {
        private j.b_2 unifiedListener;
        private g.a_2 contentListener;

        public Builder(Context context, String unitId) {
        }

        public Builder forUnifiedNativeAd(j.b_2 listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forContentAd(g.a_2 listener) {
            contentListener = listener;
            return this;
        }

        /** The failure listener: a load never fails here, so it is never called. */
        public Builder withAdListener(b_2 listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unifiedListener, contentListener);
        }
    }
}
