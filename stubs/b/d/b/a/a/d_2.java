/**
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest), not the
 * library: a plain stand-in for the ad service that serves no ads from any network.
 */
package b.d.b.a.a;

public class d_2 {
    /** The request as the interstitial's loader takes it. */
    public final Request a = new Request();

    /** The request's contents: nothing is asked of any network. */
    public static class Request {
    }

    /** AdRequest.Builder. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
