/*
 * Shows a grid of preset keyboard themes, saves the picked theme's colors through the session
 * manager and previews the result on a keyboard inside a bottom sheet, with ads on the screen and
 * in the sheet when a network is reported. onCreate sets up the ad placeholders first (shimmer
 * views, a native ad through NativeUtils and a banner), then the toolbar, the theme lists from
 * resources and the grid adapter. A grid click writes seven color values taken at the clicked
 * index plus the type "fancy", then viewAppliedTheme builds the preview sheet, which loads its own
 * native ad through refreshAd and populateNativeAdView. The shimmer, frameLayout, dialog and
 * mNativeAd fields are overwritten by each method that sets them, and onDestroy releases the ads
 * and dismisses the latest sheet.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.RatingBar;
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valrenex.unicode.translator.NativeUtils;
import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_ImagesThemesAdapter;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_Helper;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class AI_ZK_FancyThemeActivity extends AppCompatActivity {
    private ZaawyngiKeyboardView_AI_ZK latinKeyboardView;
    /**
     * Parallel lists filled from string arrays in onCreate; the click handler reads every list at
     * the same position, so entry n of each list belongs to theme n.
     */
    private ArrayList<String> keyboardColorThemes;
    private ArrayList<String> keyTextColor;
    private ArrayList<String> key_normal;
    private ArrayList<String> key_pressed;
    /**
     * An entry equal to "private" marks a theme that is applied only when getRemoveAds() returns
     * true.
     */
    private ArrayList<String> vip_theme;
    private ArrayList<String> specialkeyTextColor;
    private ArrayList<String> special_key_normal;
    private ArrayList<String> special_key_pressed;
    /**
     * Preview drawables handed to the grid adapter next to the background list.
     */
    Integer[] images;
    private FrameLayout container;
    Toolbar toolbar;
    AI_ZK_SessionManager sessionManager;
    /**
     * Holds only the most recent preview sheet; each applied theme replaces it, and onDestroy
     * dismisses this one.
     */
    private BottomSheetDialog dialog;
    LinearLayout addtop,linearLayoutAds;
    private AlertDialog prefDialog;
    /**
     * Native ad shown in the preview sheet; refreshAd destroys the previous one before storing a
     * new one, and onDestroy destroys the last.
     */
    private NativeAd mNativeAd;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Most recently inflated placeholder layout, reassigned by onCreate, initShimerBanner and
     * Shimersmallnative.
     */
    private RelativeLayout shimmer;
    /**
     * Native ad slot of the latest preview sheet, set by Shimersmallnative and again in the native
     * ad callback.
     */
    private FrameLayout frameLayout;

    private NativeUtils nativeUtils;
    /**
     * Holds the banner shimmer first, then the AdView added next to it.
     */
    private FrameLayout adViewFrame;
    private RelativeLayout rlayout;

    LinearLayout keyboard_panel;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_theme_fragment_aizawngi);
        AI_ZK_Helper.viewFlag=2;
        container = findViewById(R.id.container);
        adViewFrame = findViewById(R.id.adView);
        rlayout = findViewById(R.id.rl_adView);
        linearLayoutAds = findViewById(R.id.ad_layout);

        // With a network, placeholders appear at once; the native ad request gets container as its
        // target so the loaded ad can take the shimmer's place.
        if (ZawyngiConstants.isNetworkAvailable(AI_ZK_FancyThemeActivity.this)) {

            linearLayoutAds.setVisibility(View.VISIBLE);
            shimmer = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mochlu_shimmer_layout_native, null);
            // shimmerFrameLayout is a single field shared by the native shimmer, the banner
            // shimmer and the dialog shimmer. Each init method overwrites it, so the banner's
            // onAdLoaded looks up its own shimmer.
            shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);

            // Clearing first leaves the shimmer as the only child of container until the ad
            // arrives.
            container.removeAllViews();
            container.addView(shimmer);
            shimmerFrameLayout.startShimmer();
            nativeUtils  = new NativeUtils();
            nativeUtils.refreshAd(AI_ZK_FancyThemeActivity.this,R.layout.native_ad_splash,container,getResources().getString(R.string.main_native));
            // The banner shimmer must be placed before iniBanner, because initShimerBanner clears
            // adViewFrame and would otherwise drop the AdView.
            initShimerBanner();
            iniBanner();

        } else {
            // Offline, neither ad area is shown and no ad objects are created, so mAdView and
            // mNativeAd stay null for onDestroy.
            linearLayoutAds.setVisibility(View.GONE);
            rlayout.setVisibility(View.GONE);
        }
        toolbar = findViewById(R.id.toolbar);
        sessionManager = new AI_ZK_SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        images = new Integer[]{R.drawable.fancy_ixlatia1_aizawngi, R.drawable.fancy_ixlatia5_aizawngi, R.drawable.fancy_ixlatia6_aizawngi, R.drawable.fancy_ixlatia8_aizawngi, R.drawable.fancy_ixlatia11_aizawngi, R.drawable.fancy_ixlatia12_aizawngi, R.drawable.fancy_ixlatia13_aizawngi, R.drawable.fancy_ixlatia15_aizawngi};
        // Each string-array resource becomes one list; the arrays must keep the same theme order
        // and be at least as long as the grid, since one position indexes all of them.
        keyboardColorThemes = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_background)));
        keyTextColor = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_foreground)));
        specialkeyTextColor = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_special_key_foreground)));
        vip_theme = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.vip_theme)));
        key_normal = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_key_normal)));
        key_pressed = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_key_pressed)));
        special_key_normal = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_special_key_normal)));
        special_key_pressed = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hot_theme_special_key_pressed)));
        GridView gridView = findViewById(R.id.color_palette);
        // The adapter gets backgrounds, images, text colors and the vip list; the key and special
        // key colors are read only on click.
        AI_ZK_ImagesThemesAdapter imagesThemesAdapter = new AI_ZK_ImagesThemesAdapter(this, keyboardColorThemes, images,keyTextColor,vip_theme);
        gridView.setAdapter(imagesThemesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // With remove-ads set, any theme is applied, including those marked "private".
                if (sessionManager.getRemoveAds()) {
                    sessionManager.setBackgroundColor(keyboardColorThemes.get(position));
                    sessionManager.setForegroundColor(keyTextColor.get(position));
                    sessionManager.setSpecialKeyForegroundColor(specialkeyTextColor.get(position));
                    sessionManager.setNormalKeyColor(key_normal.get(position));
                    sessionManager.setPressedKeyColor(key_pressed.get(position));
                    sessionManager.setSpecialNormalKeyColor(special_key_normal.get(position));
                    sessionManager.setSpecialPressedKeyColor(special_key_pressed.get(position));
                    // The type is stored with the colors so other readers of the session can tell
                    // a fancy theme was chosen.
                    sessionManager.setType("fancy");
                    //notify dataset changed in ImageAdapter
                    imagesThemesAdapter.notifyDataSetChanged();
                    // Each applied theme opens a new preview sheet.
                    viewAppliedTheme();
                } else {
                    // Without remove-ads, clicking a "private" theme does nothing: no values are
                    // saved and no preview opens.
                    if (!vip_theme.get(position).equals("private")){
                        sessionManager.setBackgroundColor(keyboardColorThemes.get(position));
                        sessionManager.setForegroundColor(keyTextColor.get(position));
                        sessionManager.setSpecialKeyForegroundColor(specialkeyTextColor.get(position));
                        sessionManager.setNormalKeyColor(key_normal.get(position));
                        sessionManager.setPressedKeyColor(key_pressed.get(position));
                        sessionManager.setSpecialNormalKeyColor(special_key_normal.get(position));
                        sessionManager.setSpecialPressedKeyColor(special_key_pressed.get(position));
                        sessionManager.setType("fancy");
                        //notify dataset changed in ImageAdapter
                        imagesThemesAdapter.notifyDataSetChanged();
                        viewAppliedTheme();
                    }
                }
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow starts NewMainActivity but leaves this activity running, unlike
        // onBackPressed, which also finishes it.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a fresh sheet whose keyboard is styled only from the values just saved in the
     * session, not from the grid lists.
     */
    public void viewAppliedTheme() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_list_ai_zk, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialog_view);
        ZaawyngiKeyboardView_AI_ZK latinKeyboardView1 = dialog.findViewById(R.id.keyboard);
        Bitmap bm = null;
        addtop =dialog.findViewById(R.id.addtop);
        // The shimmer is placed in the sheet's native slot before refreshAd starts, so the loaded
        // ad replaces it.
        if (AI_ZK_Helper.isNetworkAvailable(this)){
            addtop.setVisibility(View.VISIBLE);
            Shimersmallnative(dialog);
            refreshAd(dialog);
        }else{
            addtop.setVisibility(View.GONE);
        }

        // Key popups are off and the layout comes from R.xml.other, so the sheet shows a static
        // sample of the theme.
        latinKeyboardView1.setPreviewEnabled(false);
        latinKeyboardView1.setKeyboard(new ZawgyiKeyboard_AI_ZK(AI_ZK_FancyThemeActivity.this, R.xml.other, R.integer.keyboard_normal));
        // Every callback is empty, so tapping or swiping the preview keyboard has no effect.
        latinKeyboardView1.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int i) {

            }

            @Override
            public void onRelease(int i) {

            }

            @Override
            public void onKey(int i, int[] ints) {

            }

            @Override
            public void onText(CharSequence charSequence) {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeUp() {

            }
        });
        // The stored background may be a color, a drawable name or an image URL
        try {
            // Color.parseColor throws IllegalArgumentException for a value that is not a color
            // string, for example a drawable name, which sends control to the drawable attempt.
            latinKeyboardView1.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
        } catch (Exception e) {
            try {
                // getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
                // throws, which moves on to treating the value as a URL.
                latinKeyboardView1.setBackground(getDrawable(getResources().getIdentifier(sessionManager.getBackgroundColor(), "drawable", getPackageName())));
            } catch (Exception ex) {
                try {
                    // A value that is not a URL throws MalformedURLException, an IOException, so
                    // it is caught below and bm stays null.
                    URL url = new URL(sessionManager.getBackgroundColor());
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException eq) {
                    eq.printStackTrace();
                }
                // If every attempt failed, bm is still null and the keyboard gets a BitmapDrawable
                // with no bitmap.
                latinKeyboardView1.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
            }
        }

        // Shown only after the background has been set, so the sheet opens already styled.
        dialog.show();

    }


    @Override
    protected void onDestroy() {
        // Ads are released and the latest sheet dismissed before the activity is torn down;
        // earlier sheets are no longer referenced here.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();

    }



    private void iniBanner() {
        // Built in code rather than from layout, then added after the shimmer that
        // initShimerBanner placed in adViewFrame.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner));
        adViewFrame.addView(mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This hides the banner shimmer; shimmerFrameLayout may hold the dialog's by now.
                // The banner itself stays in adViewFrame alongside it.
                adViewFrame.findViewById(R.id.shimmer_layout_banner).setVisibility(View.GONE);

            }
            // This listener only hides the shimmer on success; a failed load leaves the shimmer
            // showing.
            public void onAdFailedToLoad(int i) {
            }
        });
    }
    private void initShimerBanner() {
        // Clears adViewFrame and shows an animated banner placeholder until the banner loads.
        shimmer = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shimmer_banner, null);
        shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_banner);
        adViewFrame.removeAllViews();
        adViewFrame.addView(shimmer);
        shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onBackPressed() {
        // Returns to NewMainActivity and finishes this screen, so back does not come here again.
        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }
    private void refreshAd(BottomSheetDialog dialog) {

        // The sheet's native ad uses the same main_native unit id as the screen's native ad.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.main_native));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // OnNativeAdLoadedListener implementation.
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d("nonAdFailedToLoad", "onAdFailedToLoad:nativeAdnativeAd        ");
                // Discard the ad if the activity is going away.
                boolean isDestroyed = false;
                // isDestroyed exists only from API 17; on older versions the check relies on
                // isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = AI_ZK_FancyThemeActivity.this.isDestroyed();
                }
                if (isDestroyed || AI_ZK_FancyThemeActivity.this.isFinishing() || AI_ZK_FancyThemeActivity.this.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroying the previous ad before replacing it keeps at most one sheet ad held
                // by this activity.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                mNativeAd = nativeAd;
                // The slot is looked up in the sheet passed to refreshAd, which may be an earlier
                // sheet if another theme was applied before the ad arrived.
                frameLayout = dialog.findViewById(R.id.add_native_small);

                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layoutnativenew, null);
                populateNativeAdView(mNativeAd, adView);
                // Removing the shimmer first leaves the ad view as the slot's only child.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged; the shimmer keeps running in the sheet.
                Log.d("nonAdFailedToLoad", "onAdFailedToLoad:  " + loadAdError);
            }
        }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }
    /**
     * Binds each asset view by id to the NativeAdView, then fills the views from the ad before
     * registering it.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Media content is set without a null check, like the headline.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        Log.d("getMediaView", "populateNativeAdView:        " + nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // The optional assets below keep whatever the layout shows when the ad lacks them.
        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getPrice() != null) {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() != null) {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double and is converted to float for the RatingBar.
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The callback only calls super, so video playback gets no extra handling here.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void Shimersmallnative(BottomSheetDialog dialog) {
        // Points the frameLayout field at this sheet's native slot and fills it with an animated
        // placeholder until refreshAd's callback replaces it.
        frameLayout = dialog.findViewById(R.id.add_native_small);

        shimmer = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shimmer_medium, null);

        shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);

        frameLayout.removeAllViews();
        frameLayout.addView(shimmer);
        shimmerFrameLayout.startShimmer();

    }


}
