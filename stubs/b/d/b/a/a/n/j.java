/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd
 * (com.google.android.gms.ads.formats.UnifiedNativeAd), not the library: a plain stand-in for the ad service that serves no ads from any network. Its ads are blank.
 */
package b.d.b.a.a.n;

public class j {

    /** destroy(): a blank ad holds nothing to release. */
    public void a() {
    }

    /** OnUnifiedNativeAdLoadedListener. */
    public interface b_2 {
        void a(j ad);
    }
}
