/**
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener), not the
 * library: a plain stand-in for the ad service that serves no ads from any network.
 */
package b.d.b.a.a;

public abstract class b_2 {

    /** The ad closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad opened. */
    public void e() {
    }
}
