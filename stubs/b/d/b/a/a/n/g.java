/**
 * Stand-in for Google Mobile Ads' NativeContentAd
 * (com.google.android.gms.ads.formats.NativeContentAd), not the library: a plain stand-in for the ad service that serves no ads from any network. Its ads are blank.
 */
package b.d.b.a.a.n;

public class g {

    /** OnContentAdLoadedListener. */
    public interface a_2 {
        void a(g ad);
    }
}
