/**
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest), not the
 * library: a plain stand-in for the ad service that serves no ads from any network. Nothing is
 * asked of any network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
