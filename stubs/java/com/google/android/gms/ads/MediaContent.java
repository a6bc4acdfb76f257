// Stand-in for the Google Mobile Ads SDK interface MediaContent, which no registry here serves.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
