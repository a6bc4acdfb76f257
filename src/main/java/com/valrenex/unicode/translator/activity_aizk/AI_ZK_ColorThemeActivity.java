/*
 * Lets the user pick a keyboard color theme from a grid and previews it on a sample keyboard.
 * onCreate builds the screen. When the network check passes, it shows shimmer placeholders, loads
 * a native ad into container and a banner into adViewFrame; otherwise it hides both ad areas. It
 * then paints the preview keyboard and its icons from the colors saved in AI_ZK_SessionManager and
 * loads parallel color arrays from resources. Tapping grid item p writes the p-th entry of each
 * array into the session, repaints the preview and opens a bottom sheet with a second keyboard and
 * a small native ad. The session is the state shared by the preview and the sheet, and onDestroy
 * releases the ad objects.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_ColorPaletteAdapter_;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_Helper;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class AI_ZK_ColorThemeActivity extends AppCompatActivity {
  private static final String TAG = "AI_ZK_ColorThemeActivity";
  /**
   * The palette lists are parallel: index p of each list holds one part of theme p, so a grid
   * click at p reads the same index from every list.
   */
  private ArrayList<String> mColorPaletteBackground;
  private ArrayList<String> mColorPaletteOff;
  private ArrayList<String> mColorPaletteOn;
  private ArrayList<String> mIconColor,
      mColorLanguageText,
      mColorLanguageBackground,
      mKeyTextColor,
      mKeyTextColorModifiers,
      mKeyColor,
      mSpecialKeyColor,
      mStickeyColor;
  private ZaawyngiKeyboardView_AI_ZK latinKeyboardView;
  private ImageView btnEmoji, btnMic, btn_transliteration;
  private TextView tv_text;
  private ImageView btnSettings;
  Button btnLanguage;

  private AI_ZK_ColorPaletteAdapter_ colorPaletteAdapter;
  PackageManager pm;
  private AI_ZK_SessionManager sessionManager;
  private LinearLayout inputViewAdds = null;
  LinearLayout addtop;
  private FrameLayout container, adViewFrame;
  private RelativeLayout shimmer;
  private AdView mAdView;

  Toolbar toolbar;
  private FrameLayout frameLayout;
  private NativeAd mNativeAd;
  private RelativeLayout rlayout;
  private BottomSheetDialog dialog;

  ShimmerFrameLayout shimmerFrameLayout;
  LinearLayout linearLayoutAds, keyboard_panel;
  private int counter = 0;
  private NativeUtils nativeUtils;

  /**
   * Order matters here: ad areas are set up first, then the toolbar, the preview keyboard painted
   * from saved session values, the resource color lists, and finally the grid whose click handler
   * depends on all of them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ctheme_aizawngi);
    container = findViewById(R.id.container);
    adViewFrame = findViewById(R.id.adView);
    rlayout = findViewById(R.id.rl_adView);
    linearLayoutAds = findViewById(R.id.ad_layout);

    // Ads are only requested when this check passes; otherwise the ad layout and the banner's
    // container are hidden so they take no space.
    if (ZawyngiConstants.isNetworkAvailable(AI_ZK_ColorThemeActivity.this)) {
      linearLayoutAds.setVisibility(View.VISIBLE);

      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      shimmer = (RelativeLayout) inflater.inflate(R.layout.mochlu_shimmer_layout_native, null);

      shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);
      // container is emptied so the shimmer is its only child while NativeUtils loads the native
      // ad for it.
      container.removeAllViews();
      container.addView(shimmer);
      shimmerFrameLayout.startShimmer();
      nativeUtils = new NativeUtils();
      nativeUtils.refreshAd(
          AI_ZK_ColorThemeActivity.this,
          R.layout.native_ad_splash,
          container,
          getResources().getString(R.string.main_native));

      // The banner shimmer must be added before iniBanner runs. initShimerBanner clears
      // adViewFrame, so the reverse order would remove the AdView. The banner's onAdLoaded then
      // hides the banner shimmer.
      initShimerBanner();
      iniBanner();
    } else {
      linearLayoutAds.setVisibility(View.GONE);
      rlayout.setVisibility(View.GONE);
    }

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because setSupportActionBar was just given the toolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);

    // Drawable and Name are passed to the grid adapter together with the background list; entries
    // at the same index describe one theme.
    final int[] Drawable =
        new int[] {
          R.drawable.color_1_aizawngi,
          R.drawable.color_2_aizawngi,
          R.drawable.color_3_aizawngi,
          R.drawable.color_4_aizawngi,
          R.drawable.color_5_aizawngi,
          R.drawable.color_6_aizawngi,
          R.drawable.color_7_aizawngi,
          R.drawable.color_8_aizawngi

        };
    final String[] Name =
        new String[] {
          "Black Acqua",
          "White & Blue",
          "Rang Black",
          "Pure Black",
          "Red & Black",
          "Red & Black",
          "white & Orange",
          "Baby Pink"
        };

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    sessionManager = new AI_ZK_SessionManager(AI_ZK_ColorThemeActivity.this);

    inputViewAdds = findViewById(R.id.keyboard_panel);
    keyboard_panel = findViewById(R.id.keyboard_panel);
    latinKeyboardView = findViewById(R.id.keyboard);

    // The stored background may be a color, a drawable name or an image URL
    try {
      // Color.parseColor throws IllegalArgumentException for text that is not a color such as
      // "#FF000000", which sends control to the drawable lookup below. The panel background is
      // only set in this color case.
      latinKeyboardView.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
      keyboard_panel.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
    } catch (Exception e) {
      Log.i("TAG", "onCreateView: " + AI_Z_KCustomKeyboard.dname);
      try {
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException, which moves on to treating the value as a URL.
        int resId =
            getResources()
                .getIdentifier(sessionManager.getBackgroundColor(), "drawable", getPackageName());
        latinKeyboardView.setBackground(getDrawable(resId));
      } catch (Exception ex) {
        Log.i("TAG", "FontsFragment image name: " + AI_Z_KCustomKeyboard.img);
        Bitmap bmp = null;
        try {
          // A value that is not a URL makes new URL throw MalformedURLException, an IOException,
          // so it is caught and bmp stays null. Other exception types are not caught here.
          URL url = new URL(sessionManager.getBackgroundColor());
          // try-with-resources closes the stream after decoding, whether or not decoding succeeds.
          try (InputStream in = url.openConnection().getInputStream()) {
            bmp = BitmapFactory.decodeStream(in);
          }
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        // With bmp still null, the keyboard gets a BitmapDrawable with no bitmap instead of an
        // image.
        BitmapDrawable ob = new BitmapDrawable(getResources(), bmp);
        latinKeyboardView.setBackgroundDrawable(ob);
      }
    }

    btnSettings = findViewById(R.id.btn_settings);
    btnEmoji = findViewById(R.id.btn_insert_emoticon);
    btnMic = findViewById(R.id.btn_mic);
    btn_transliteration = findViewById(R.id.btn_transliteration);
    btnLanguage = findViewById(R.id.btn_switch_language);
    tv_text = findViewById(R.id.tv_text);

    // Each saved icon and button color must be a parseable color string; unlike the background,
    // these calls have no fallback, so a bad value throws out of onCreate.
    btnEmoji.setColorFilter(Color.parseColor(sessionManager.getIconColor()));
    btnSettings.setColorFilter(Color.parseColor(sessionManager.getIconColor()));
    btnMic.setColorFilter(Color.parseColor(sessionManager.getIconColor()));
    btn_transliteration.setColorFilter(
        Color.parseColor(sessionManager.getBtnOffForegroundColor()));
    tv_text.setTextColor(Color.parseColor(sessionManager.getIconColor()));
    btnLanguage.setTextColor(Color.parseColor(sessionManager.getIconColor()));
    latinKeyboardView.setPreviewEnabled(true);

    // The preview uses the qwerty layout, while the bottom sheet uses the other layout.
    ZawgyiKeyboard_AI_ZK config = new ZawgyiKeyboard_AI_ZK(this, R.xml.qwerty, R.integer.keyboard_normal);
    latinKeyboardView.setKeyboard(config);

    // Every callback is empty, so touching the preview keyboard has no effect beyond the view's
    // own drawing.
    latinKeyboardView.setOnKeyboardActionListener(
        new KeyboardView.OnKeyboardActionListener() {
          @Override
          public void onKey(int primaryCode, int[] keyCodes) {}

          @Override
          public void onPress(int primaryCode) {}

          @Override
          public void onRelease(int primaryCode) {}

          @Override
          public void onText(CharSequence text) {}

          @Override
          public void swipeDown() {}

          @Override
          public void swipeLeft() {}

          @Override
          public void swipeRight() {}

          @Override
          public void swipeUp() {}
        });

    // Each list must have an entry at every position the grid can report, because the click
    // handler reads index p from most of them.
    mColorPaletteBackground =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.background)));
    mKeyTextColor =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.text_color)));

    mKeyTextColorModifiers =
        new ArrayList<String>(
            Arrays.asList(getResources().getStringArray(R.array.text_color_modifiers)));

    mKeyColor =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.key_color)));

    mSpecialKeyColor =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.specila_key_color)));

    mStickeyColor =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.stickey_key_color)));

    mIconColor =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.icon_colors)));

    mColorPaletteOn =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_on_foreground)));
    mColorPaletteOff =
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_off_foreground)));
    mColorLanguageText =
        new ArrayList<>(
            Arrays.asList(getResources().getStringArray(R.array.btn_language_forground)));
    mColorLanguageBackground =
        new ArrayList<>(
            Arrays.asList(getResources().getStringArray(R.array.btn_language_background)));

    final GridView colorPalette = findViewById(R.id.color_palette);

    // The adapter receives the background list together with the drawable and name arrays, so it
    // can draw each grid cell for its theme.
    colorPaletteAdapter =
        new AI_ZK_ColorPaletteAdapter_(
            AI_ZK_ColorThemeActivity.this, mColorPaletteBackground, Drawable, Name);
    colorPalette.setAdapter(colorPaletteAdapter);

    colorPalette.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The type is set to normal first, marking the stored theme as a plain palette theme
            // before its colors are written.
            sessionManager.setType("normal");

            try {
              // The same key background marker and alpha of 252 are written for every position;
              // only the colors that follow depend on position.
              sessionManager.setKeyBackground("null");
              sessionManager.setKeyAlpha(252);
              // The color is upper-cased before storing; parseColor accepts either case, so
              // "#ff1a2b3c" is stored as "#FF1A2B3C" and parses the same.
              sessionManager.setBackgroundColor(mColorPaletteBackground.get(position).toUpperCase());
              latinKeyboardView.setBackgroundColor(
                  Color.parseColor(sessionManager.getBackgroundColor()));
              sessionManager.setSimpleyKeyTextColor(mKeyTextColor.get(position));
              sessionManager.setSimpleyKeyTextColorModifiers(mKeyTextColorModifiers.get(position));
              sessionManager.setSimpleyKeyColor(mKeyColor.get(position));
              sessionManager.setStickeyKeyTextColor(mStickeyColor.get(position));
              sessionManager.setSpecialKeyColor(mSpecialKeyColor.get(position));
              sessionManager.setIconColor(mIconColor.get(position));
              sessionManager.setBtnOffForegroundColor(mColorPaletteOff.get(position));
              sessionManager.setBtnOnForegroundColor(mColorPaletteOn.get(position));
              // The position itself is saved as the theme number, so it stays tied to the order of
              // the resource arrays.
              sessionManager.setThemeNo(position);
              // Forces every key of the preview to redraw after the new key colors have been
              // stored in the session.
              latinKeyboardView.invalidateAllKeys();

              keyboard_panel.setBackgroundColor(
                  Color.parseColor(mColorPaletteBackground.get(position)));
              btnEmoji.setColorFilter(Color.parseColor(mIconColor.get(position)));
              btnSettings.setColorFilter(Color.parseColor(mIconColor.get(position)));
              btnMic.setColorFilter(Color.parseColor(mIconColor.get(position)));
              tv_text.setTextColor(Color.parseColor(mIconColor.get(position)));
              btn_transliteration.setColorFilter(
                  Color.parseColor(mColorPaletteOff.get(position)));
              // Here the language button takes the off-foreground color, while onCreate gives it
              // the icon color.
              btnLanguage.setTextColor(Color.parseColor(mColorPaletteOff.get(position)));
              // Redraws the grid cells after a theme is chosen.
              colorPaletteAdapter.notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException ex) {
              ex.printStackTrace();
            }
            // Called after the try block, so the sheet opens even when an
            // ArrayIndexOutOfBoundsException was caught above.
            viewAppliedTheme();
          }
        });

    pm = getPackageManager();
  }

  @Override
  protected void onDestroy() {
    // Both ads are released before super.onDestroy; each field holds at most one ad at a time.
    if (mNativeAd != null) {
      mNativeAd.destroy();
    }
    if (mAdView != null) {
      mAdView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home starts NewMainActivity and finishes this screen; the superclass result is still
    // returned for every item.
    switch (item.getItemId()) {
      case android.R.id.home:
        Intent intent = new Intent(AI_ZK_ColorThemeActivity.this, NewMainActivity.class);
        startActivity(intent);
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // While the keyboard panel is visible, back only slides it down and hides it. Nothing in this
    // class shows it again, so the next back press leaves the screen.
    if (keyboard_panel.getVisibility() == View.VISIBLE) {
      Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
      keyboard_panel.startAnimation(slideDown);
      keyboard_panel.setVisibility(View.GONE);
    } else {
      // When opened from keyboard settings, the flag is cleared, the task is moved back and the
      // process is killed, so the navigation below never runs in that case.
      if (AI_ZK_Helper.isFromKeyboardSetting) {
        AI_ZK_Helper.isFromKeyboardSetting = false;
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
      }
      Intent intent = new Intent(this, NewMainActivity.class);
      startActivity(intent);
      finish();
    }
  }

  /**
   * Each call builds a new bottom sheet and stores it in dialog. It previews the saved theme on
   * the other layout and adds a small native ad when the network check passes.
   */
  public void viewAppliedTheme() {
    Bitmap bmp = null;
    LayoutInflater inflater = getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialog_list_ai_zk, null);
    dialog = new BottomSheetDialog(this);
    dialog.setContentView(dialogView);

    ZaawyngiKeyboardView_AI_ZK view = dialog.findViewById(R.id.keyboard);
    addtop = dialog.findViewById(R.id.addtop);
    if (AI_ZK_Helper.isNetworkAvailable(AI_ZK_ColorThemeActivity.this)) {
      addtop.setVisibility(View.VISIBLE);
      // The shimmer goes into the ad slot first; refreshAd later clears that same slot and puts
      // the loaded ad there.
      Shimersmallnative(dialog);
      refreshAd(dialog);
    } else {
      addtop.setVisibility(View.GONE);
    }

    // Key preview popups are turned off for the sheet's keyboard, unlike the main preview.
    view.setPreviewEnabled(false);
    ZawgyiKeyboard_AI_ZK config = new ZawgyiKeyboard_AI_ZK(this, R.xml.other, R.integer.keyboard_normal);
    view.setKeyboard(config);

    view.setOnKeyboardActionListener(
        new KeyboardView.OnKeyboardActionListener() {
          @Override
          public void onKey(int primaryCode, int[] keyCodes) {}

          @Override
          public void onPress(int primaryCode) {}

          @Override
          public void onRelease(int primaryCode) {}

          @Override
          public void onText(CharSequence text) {}

          @Override
          public void swipeDown() {}

          @Override
          public void swipeLeft() {}

          @Override
          public void swipeRight() {}

          @Override
          public void swipeUp() {}
        });

    // As in onCreate, every fallback here reads the session's background value, whether it holds
    // a color, a drawable name or a URL.
    try {
      view.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
    } catch (Exception e) {
      try {
        int resId =
            getResources()
                .getIdentifier(
                    sessionManager.getBackgroundColor(), "drawable", getPackageName());
        view.setBackground(getDrawable(resId));
      } catch (Exception ex) {
        try {
          URL url = new URL(sessionManager.getBackgroundColor());
          try (InputStream in = url.openConnection().getInputStream()) {
            bmp = BitmapFactory.decodeStream(in);
          }
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        BitmapDrawable ob = new BitmapDrawable(getResources(), bmp);
        view.setBackgroundDrawable(ob);
      }
    }
    dialog.show();
  }

  /**
   * Loads one native ad for the given sheet. It is shown only if the activity is still usable when
   * the ad arrives; otherwise it is destroyed at once.
   */
  private void refreshAd(BottomSheetDialog dialog) {
    AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.main_native));

    builder.forNativeAd(
        new NativeAd.OnNativeAdLoadedListener() {
          // OnNativeAdLoadedListener implementation.
          @Override
          public void onNativeAdLoaded(NativeAd nativeAd) {
            Log.d("nonAdFailedToLoad", "onAdFailedToLoad:nativeAdnativeAd        ");

            // isDestroyed exists only from API 17, so on older versions the activity counts as not
            // destroyed.
            boolean notDestroyed =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed();
            if (notDestroyed && !isFinishing() && !isChangingConfigurations()) {
              // Only one native ad is kept: the previous one is destroyed before the field points
              // to the new one, and onDestroy releases the last one.
              if (mNativeAd != null) {
                mNativeAd.destroy();
              }
              mNativeAd = nativeAd;

              // The slot is looked up in the sheet passed in, so a load that finishes after a
              // newer sheet opened still fills the sheet that asked for it.
              frameLayout = dialog.findViewById(R.id.add_native_small);
              NativeAdView adView =
                  (NativeAdView) getLayoutInflater().inflate(R.layout.layoutnativenew, null);
              populateNativeAdView(mNativeAd, adView);
              frameLayout.removeAllViews();
              frameLayout.addView(adView);
              return;
            }
            // Reached only when the activity is finishing, destroyed or changing configuration, so
            // the unused ad is released.
            nativeAd.destroy();
          }
        });

    AdLoader adLoader =
        builder
            .withAdListener(
                new AdListener() {
                  @Override
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("nonAdFailedToLoad", "onAdFailedToLoad:  " + loadAdError);
                  }
                })
            .build();

    adLoader.loadAd(new AdRequest.Builder().build());
  }

  // Fill the native ad layout with the ad's assets
  private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

    // Each asset view is registered on the NativeAdView before text is set, so the getters below
    // return the views from the layoutnativenew layout.
    adView.setMediaView(adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));

    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    // The headline and media content are guaranteed to be in every NativeAd.
    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
    Log.d("getMediaView", "populateNativeAdView:        " + nativeAd.getHeadline());

    // These assets aren't guaranteed to be in every NativeAd, so it's important to
    // check before trying to display them.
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

    if (nativeAd.getStarRating() != null) {
      ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
    }

    if (nativeAd.getAdvertiser() != null) {
      ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
    }

    // The ad is attached after every asset view is filled, so the NativeAdView is bound to an
    // already populated layout.
    adView.setNativeAd(nativeAd);

    // Get the video controller for the ad. One will always be provided, even if the ad doesn't
    // have a video asset.
    VideoController vc = nativeAd.getMediaContent().getVideoController();

    // The callback only forwards to super.onVideoEnd, so a video end causes no extra action on
    // this screen.
    if (vc.hasVideoContent()) {

      // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
      // VideoController will call methods on this object when events occur in the video
      // lifecycle.
      vc.setVideoLifecycleCallbacks(
          new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
              super.onVideoEnd();
            }
          });
    }
  }

  /**
   * Overwrites the shared shimmer and shimmerFrameLayout fields with the sheet's placeholder,
   * which is why the banner listener does not rely on them.
   */
  private void Shimersmallnative(BottomSheetDialog dialog) {
    frameLayout = dialog.findViewById(R.id.add_native_small);

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    shimmer = (RelativeLayout) inflater.inflate(R.layout.shimmer_medium, null);

    shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);

    // The slot is cleared so the shimmer is its only child until refreshAd replaces it with the
    // ad.
    frameLayout.removeAllViews();
    frameLayout.addView(shimmer);
    shimmerFrameLayout.startShimmer();
  }

  /**
   * Creates the banner in code and adds it beside the banner shimmer already in adViewFrame; the
   * shimmer is hidden only once an ad loads.
   */
  private void iniBanner() {
    mAdView = new AdView(this);
    mAdView.setAdSize(AdSize.BANNER);
    mAdView.setAdUnitId(getString(R.string.banner));
    adViewFrame.addView(mAdView);
    AdRequest adRequest = new AdRequest.Builder().build();
    // The request is sent before the listener is attached; onAdLoaded still hides the banner
    // shimmer when the load completes.
    mAdView.loadAd(adRequest);
    mAdView.setAdListener(
        new AdListener() {
          @Override
          public void onAdLoaded() {
            // shimmerFrameLayout may point to a bottom sheet's shimmer by now, so the banner's
            // own shimmer is looked up in adViewFrame.
            adViewFrame.findViewById(R.id.shimmer_layout_banner).setVisibility(View.GONE);
          }

          public void onAdFailedToLoad(int i) {}
        });
  }

  /**
   * Puts the banner placeholder into adViewFrame and starts it; it must run before iniBanner,
   * since removeAllViews would also remove an AdView added earlier.
   */
  private void initShimerBanner() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    shimmer = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner, null);

    shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_banner);
    // Clearing the frame leaves the shimmer as its only child until iniBanner adds the AdView.
    adViewFrame.removeAllViews();
    adViewFrame.addView(shimmer);
    shimmerFrameLayout.startShimmer();
  }
}
