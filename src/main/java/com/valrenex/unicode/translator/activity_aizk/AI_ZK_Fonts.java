/*
 * Lets the user pick a keyboard font from a grid and previews the choice on a sample keyboard.
 * Three parallel arrays hold display names, loaded typefaces and asset paths. A tap stores the
 * asset path at that position in the session, redraws the grid and opens a bottom sheet with an
 * inert keyboard drawn over the saved background. When the network is available, a native ad slot
 * and a banner slot are also filled, each first showing a shimmer placeholder. The dialog loads
 * its own native ad, and the last one loaded is destroyed with the activity.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.keyboard.ZaawyngiKeyboardView_AI_ZK;
import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.android.keyboard.ZawyngiConstants;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrenex.unicode.translator.NativeUtils;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_FontsAdapter;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AI_ZK_Fonts extends AppCompatActivity {

    GridView listView;
    /**
     * Asset paths, names and typefaces are matched by index: entry i of each array describes the
     * same font, and the grid position indexes all three.
     */
    String[] fonts_list;
    String[] fonts_names;
    Typeface[] fonts;
    private BottomSheetDialog dialog;
    AI_ZK_SessionManager sessionManager;
    Boolean fb = false;
    private UnifiedNativeAd nativeAd;
    private Toolbar toolbar;
    private FloatingActionButton floatingactionbtn;
    private FrameLayout container;
    private FrameLayout frameLayout;
    /**
     * Native ad currently shown in the preview dialog; it is replaced on each load and destroyed
     * in onDestroy.
     */
    private NativeAd mNativeAd;
    private AdView mAdView;
    private FrameLayout adViewFrame;
    LinearLayout linearLayoutAds;
    /**
     * Points at whichever shimmer was inflated last; after onCreate that is the banner
     * placeholder, which the banner listener hides.
     */
    ShimmerFrameLayout shimmerFrameLayout;
    private RelativeLayout shimmer;
    private RelativeLayout rlayout;
    private NativeUtils nativeUtils;
    Bundle extras1;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.fonts_activity_ai_zk);
        sessionManager = new AI_ZK_SessionManager(AI_ZK_Fonts.this);

        container = findViewById(R.id.container);
        adViewFrame = findViewById(R.id.adView);
        rlayout = findViewById(R.id.rl_adView);
        linearLayoutAds = findViewById(R.id.ad_layout);
        AI_ZK_FontsAdapter fontsAdapter;

        // Offline, both ad areas are hidden and no ad request is made.
        if (ZawyngiConstants.isNetworkAvailable(this)) {
            linearLayoutAds.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder occupies the native ad container while NativeUtils is handed that
            // container with the splash ad layout and the main native unit id.
            shimmer = (RelativeLayout) inflater.inflate(R.layout.mochlu_shimmer_layout_native, null);
            shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);
            container.removeAllViews();
            container.addView(shimmer);
            shimmerFrameLayout.startShimmer();

            nativeUtils = new NativeUtils();
            nativeUtils.refreshAd(this, R.layout.native_ad_splash, container,getResources().getString(R.string.main_native));

            // Order matters: initShimerBanner clears the banner frame and adds its placeholder,
            // then iniBanner appends the AdView; reversed, the clearing would remove the AdView.
            initShimerBanner();
            iniBanner();
        } else {
            linearLayoutAds.setVisibility(View.GONE);
            rlayout.setVisibility(View.GONE);
        }


        listView = findViewById(R.id.list);

        //fonts list
        fonts_names = new String[]{"Default", "You Murderer","Nonito","Feast of Flesh","fighting spirit", "Akaya Teliviga", "Dot Trail","Josefin Sans", "Acetone", "Achieve It","Blanchope","Gold Girl","It Bulletin","Winter Candy"};
        // createFromAsset throws if a listed file is missing from assets, so every path here must
        // exist; all 14 fonts are loaded up front, before the grid is shown.
        fonts = new Typeface[]{
                Typeface.createFromAsset(getAssets(), "fonts/default.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/youmurdererbb.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/nonito.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/fofbb_reg.otf"),
                Typeface.createFromAsset(getAssets(), "fonts/fighting_spirit.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/akaya_teliviga.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/dot_trail.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/josefin_sans.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/acetone.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/achieveIt.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/blanchope_free.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/gold_girls.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/itbulletin_medium.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/winter_candy.otf")};

        // Same order as the typeface array, so adding a font means adding one entry to all three
        // arrays at the same index.
        fonts_list = new String[]{"fonts/default.ttf","fonts/youmurdererbb.ttf","fonts/nonito.ttf","fonts/fofbb_reg.otf","fonts/fighting_spirit.ttf", "fonts/akaya_teliviga.ttf", "fonts/dot_trail.ttf","fonts/josefin_sans.ttf",  "fonts/acetone.ttf", "fonts/achieveIt.ttf", "fonts/blanchope_free.ttf", "fonts/gold_girls.ttf", "fonts/itbulletin_medium.ttf","fonts/winter_candy.otf"};


        fontsAdapter = new AI_ZK_FontsAdapter(fonts_list, fonts_names, fonts, this);
        listView.setAdapter(fontsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the asset path for the tapped cell; for example, position 2 stores
                // fonts/nonito.ttf.
                sessionManager.setFont(fonts_list[position]);
                // Makes the adapter rebind every cell after the stored font changes.
                fontsAdapter.notifyDataSetChanged();
                viewAppliedTheme();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases the native ad last shown in the preview dialog.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // There is no break, so after finishing, control still reaches the superclass call and
            // its result is returned.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a fresh bottom sheet, so repeated picks open new dialogs rather than
     * updating one.
     */
    public void viewAppliedTheme() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_list_ai_zk, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogLayout);
        ZaawyngiKeyboardView_AI_ZK keyboardView = dialog.findViewById(R.id.keyboard);
        // Ad loading starts before the dialog is shown and fills the dialog's ad slot
        // asynchronously when an ad arrives.
        refreshAd(dialog);
        // Key previews are off and the listener below ignores every event, so the preview keyboard
        // cannot type anything.
        keyboardView.setPreviewEnabled(false);
        ZawgyiKeyboard_AI_ZK ixlatiaKeyboard = new ZawgyiKeyboard_AI_ZK(AI_ZK_Fonts.this, R.xml.qwerty, R.integer.keyboard_normal);
        keyboardView.setKeyboard(ixlatiaKeyboard);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {

            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {

            }
        });

        try {
            // The stored background is tried three ways: as a colour string such as #000000, which
            // parseColor rejects with an exception otherwise; then as a drawable resource name;
            // then as a URL to a bitmap.
            keyboardView.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
        } catch (Exception e) {
            try {
                // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws, which
                // moves on to the URL branch.
                keyboardView.setBackground(getDrawable(getResources()
                        .getIdentifier(sessionManager.getBackgroundColor(), "drawable", getPackageName())));
            } catch (Exception e2) {
                Bitmap bitmap = null;
                try {
                    // The app stores only file: URLs (a picture copied into its files), so this
                    // reads a local file and opens no network connection.
                    URL url = new URL(sessionManager.getBackgroundColor());
                    // A string that is not a URL raises MalformedURLException, an IOException, so
                    // it is only logged and bitmap stays null.
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // The background is set even when decoding failed, in which case the drawable
                // wraps a null bitmap.
                keyboardView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        }

        dialog.show();
    }

    private void refreshAd(BottomSheetDialog dialog) {

        // Uses the same native ad unit as the main ad container.
        AdLoader.Builder builder = new AdLoader.Builder(AI_ZK_Fonts.this, getString(R.string.main_native));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d("nonAdFailedToLoad", "onAdFailedToLoad:nativeAdnativeAd        ");

                // An ad arriving after the activity is destroyed, finishing or being recreated is
                // discarded, since its views would no longer be on screen.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Only one native ad is held: the previous one is destroyed before the field is
                // replaced.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                mNativeAd = nativeAd;

                // Looked up in the dialog captured by this call, so the ad lands in the sheet that
                // requested it.
                frameLayout = dialog.findViewById(R.id.add_native_small);

                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_banner_ad_layout, null);
                // The view is filled and bound to the ad before it is attached to the frame.
                populateNativeAdViewBanner( mNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failure is only logged; the slot keeps whatever the dialog layout shows.
                Log.d("nonAdFailedToLoad", "onAdFailedToLoad:  " + loadAdError);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view and sets the headline unconditionally. Every
     * optional asset is set only when the ad supplies it, so missing assets keep the layout's
     * defaults.
     */
    private void populateNativeAdViewBanner(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        Log.d("getMediaView", "populateNativeAdView:        " + nativeAd.getHeadline());
        if (nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getPrice() != null) {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() != null) {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // Binding happens after the asset views are registered and filled, so the ad view has them
        // when it takes the ad.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The video callback only delegates to its superclass; nothing reacts to the end of a
        // video.
        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Adds the AdView after the banner shimmer already in the frame; when a banner loads, the
     * shimmer animation view is hidden.
     */
    private void iniBanner() {
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner));
        adViewFrame.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Here shimmerFrameLayout is the banner placeholder assigned in initShimerBanner.
                shimmerFrameLayout.setVisibility(View.GONE);
            }

            public void onAdFailedToLoad(int errorCode) {
            }

        });
    }
    /**
     * Replaces the frame's contents with a banner-shaped placeholder and starts its animation; it
     * also overwrites the shimmer fields that were set for the native slot.
     */
    private void initShimerBanner() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shimmer = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner, null);
        shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_banner);
        adViewFrame.removeAllViews();
        adViewFrame.addView(shimmer);
        shimmerFrameLayout.startShimmer();
    }

}
