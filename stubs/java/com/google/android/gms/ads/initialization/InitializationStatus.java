// Stand-in for the Google Mobile Ads SDK class InitializationStatus, which no registry here serves.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
