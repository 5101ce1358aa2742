// Stand-in for Google Mobile Ads (not served here): it serves no ad, so the app's no-ad branches run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
