/**
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd), not
 * the library: a plain stand-in for the ad service that serves no ads from any network. It fills at once on load; showing opens and closes it at once.
 */
package b.d.b.a.a;

import android.content.Context;

public class i {
    public final Loader a_5 = new Loader();

    public i(Context context) {
    }

    /** The ad unit id: no network is asked, so it is not kept. */
    public void a(String unitId) {
    }

    public void a(b_2 listener) {
        a_5.listener = listener;
    }

    /** Loaded and not shown yet. */
    public boolean a() {
        return a_5.loaded;
    }

    /** Loads (a) and shows (c) the ad. */
    public static class Loader {
        b_2 listener = new b_2() {
        };
        boolean loaded;

        public void a(d_2.Request request) {
            loaded = true;
            listener.d();
        }

        /** Opens and closes the ad; nothing happens unless it is loaded. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.e();
            listener.a();
        }
    }
}
