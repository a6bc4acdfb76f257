// Stand-in for the Google Mobile Ads SDK class UnifiedNativeAd (older native ad format), which no registry here serves. Only held in fields; never created.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
