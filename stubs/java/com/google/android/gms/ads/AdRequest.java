// Stand-in for the Google Mobile Ads SDK class AdRequest, which no registry here serves.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
