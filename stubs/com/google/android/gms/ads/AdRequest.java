// Plain stand-in for the Google Mobile Ads SDK's AdRequest (not served by any registry here): it
// serves no ads and uses no network.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
