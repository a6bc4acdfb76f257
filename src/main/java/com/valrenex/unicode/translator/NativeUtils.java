/*
 * Builds an AdLoader for the given unit id and requests one ad. When the ad arrives, the caller's
 * NativeAdView layout is inflated, its asset views are bound, and the container's contents are
 * replaced with it. The activity is checked first, because the callback can run after the activity
 * has gone.
 */
package com.valrenex.unicode.translator;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one native ad for a unit and, once it arrives, puts it into the container in place of
 * whatever placeholder the caller added; without an ad the placeholder stays.
 */
public class NativeUtils {

    public void refreshAd(final Activity activity, final int layout, final FrameLayout container, String unit) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, unit);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad that arrives after the activity is finishing, destroyed or being recreated
                // is destroyed instead of attached, which frees its resources.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // The layout's root must be a NativeAdView and contain the ad_* ids used below, or
                // the cast fails.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, null);
                populateNativeAdView(nativeAd, adView);
                // Replaces whatever placeholder the caller put in the container.
                container.removeAllViews();
                container.addView(adView);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The asset views are registered first so that the getters below return them.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Optional assets are filled only when present. Otherwise the views keep their text or
        // image from the layout.
        if (nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // Called after every asset is bound, so the SDK attaches the ad to a fully populated view.
        adView.setNativeAd(nativeAd);
    }
}
