// Stand-in for the Google Mobile Ads SDK class LoadAdError, which no registry here serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError("No ad server here; no ad for unit " + adUnitId);
    }
}
