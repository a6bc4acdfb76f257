/*
 * Runs a splash screen that fills a progress bar over about five seconds and then shows a start
 * button whose tap picks the next screen. When the network is up at creation, it puts a shimmer
 * placeholder into the ad container, asks NativeUtils to load a native ad there, and starts
 * loading an interstitial into mInterstitialAd. The start button sends first-run users to
 * NewPrivacy and others to NewMainActivity. With network, it first waits two seconds behind a
 * loading overlay. If an interstitial has loaded by then, it shows the ad, and the ad's dismissal
 * callback does the same routing instead.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.ZawyngiConstants;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valrenex.unicode.translator.NativeUtils;
import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

public class SplashNewAI_Zk extends AppCompatActivity {

    Button startButton;
    /**
     * Set only by the load callback in iniInterstitial, and cleared when loading fails or the ad
     * is shown. The start button checks it for null to choose between showing the ad and
     * navigating straight away.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar pbar;
    private TextView textView;
    /**
     * Shared by two sides: the counting thread increments it, and the Runnables posted to the main
     * thread read it when they run.
     */
    private int progress = 0;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and the posted progress updates run where views may be changed.
     */
    private Handler handler =new Handler();
    private NativeUtils nativeUtils;
    private RelativeLayout shimmer;
    ShimmerFrameLayout shimmerFrameLayout;
    private FrameLayout container;
    LinearLayout linearLayoutAds;
    private AI_ZK_SessionManager sessionManager;
    RelativeLayout adsLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new_ai_zk);

        // Its getFirstRun value is read at tap time and again when the interstitial is dismissed.
        // When true, the user goes to NewPrivacy instead of NewMainActivity.
        sessionManager = new AI_ZK_SessionManager(SplashNewAI_Zk.this);
        //make your object of the AI_ZK_SessionManager
        container = findViewById(R.id.container);
        startButton = findViewById(R.id.start_button);//attach your start button with this line
        pbar = findViewById(R.id.progressBar);
        textView = findViewById(R.id.text_loading);
        adsLoading = findViewById(R.id.rl_AdsLaoding);
        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing here waits for
        // it before the native and interstitial loads below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        linearLayoutAds = findViewById(R.id.ad_layout);

        // Network is checked once here. If it is down now, neither ad is requested, and
        // mInterstitialAd stays null even if the network is up when the button is tapped, so the
        // tap falls through to direct navigation after the two-second wait.
        if (ZawyngiConstants.isNetworkAvailable(
                this)) {
            // if network available show ads layout
            linearLayoutAds.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            // The placeholder is inflated with no parent and replaces anything already in the
            // container, so the container has visible content while the native ad request below is
            // in flight.
            shimmer =
                    (RelativeLayout)
                            inflater.inflate(R.layout.mochlu_shimmer_layout_native, null);
            shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);
            container.removeAllViews();
            container.addView(shimmer);
            shimmerFrameLayout.startShimmer();


            nativeUtils = new NativeUtils();
            nativeUtils.refreshAd(
                    SplashNewAI_Zk.this,
                    R.layout.native_ad_splash,
                    container,
                    getResources().getString(R.string.main_native));
            // Loading starts here so the ad has the progress run plus the two-second wait, several
            // seconds in all, to arrive before the button decides whether to show it.
            iniInterstitial();

        }
        else
        {
            // if network unavailable hide ads layout
            linearLayoutAds.setVisibility(View.GONE);
        }

        // Counting resumes from the bar's layout value; if that is already 100 or more, the loop
        // never runs and this code never reveals the start button.
        progress = pbar.getProgress();

        // From 0 the loop makes 100 steps of 1 with a 50 ms sleep each, so the bar fills in about
        // 5 seconds.
        new Thread( new Runnable(){
            @Override
            public void run() {

                while(progress < 100)
                {

                    progress +=1 ;
                    // Views may only be changed on the main thread, so each step is posted through
                    // handler rather than applied here. Because progress is read when the Runnable
                    // runs, a step may display a later value. Any Runnable that sees 100 swaps the
                    // bar and label for the start button.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pbar.setProgress(progress);
                            if (progress==100){
                                startButton.setVisibility(View.VISIBLE);
                                pbar.setVisibility(View.INVISIBLE);
                                textView.setVisibility(View.INVISIBLE);
                            }

                        }
                    });
                    try {
                        // An interrupt only prints the trace; the loop keeps counting until
                        // progress reaches 100.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap starts one route, so the button takes no further taps.
                view.setEnabled(false);
                // First run leads to NewPrivacy and later runs to NewMainActivity; both branches
                // otherwise follow the same steps.
                if (sessionManager.getFirstRun())
                {
                    if (ZawyngiConstants.isNetworkAvailable(SplashNewAI_Zk.this))
                    {
                        // The overlay covers the two-second pause, which gives a still-loading
                        // interstitial time to arrive before the check below.
                        adsLoading.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        adsLoading.setVisibility(View.GONE);
                                        // When the ad is shown, this activity stays open; the
                                        // routing and finish happen in the
                                        // FullScreenContentCallback set in iniInterstitial.
                                        if (mInterstitialAd != null) {
                                            mInterstitialAd.show(SplashNewAI_Zk.this);
                                        } else{
                                            startActivity(new Intent(SplashNewAI_Zk.this, NewPrivacy.class));
                                            // finish removes the splash from the back stack, so
                                            // Back from the next screen does not return here.
                                            finish();
                                        }

                                    }
                                },
                            2000);
                    }
                    else
                    {
                        startActivity(new Intent(SplashNewAI_Zk.this, NewPrivacy.class));
                        finish();
                    }
                }
                else
                {
                    if (ZawyngiConstants.isNetworkAvailable(SplashNewAI_Zk.this))
                    {
                        adsLoading.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());

                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        adsLoading.setVisibility(View.GONE);
                                        if (mInterstitialAd != null) {
                                            mInterstitialAd.show(SplashNewAI_Zk.this);
                                        } else{
                                            startActivity(new Intent(SplashNewAI_Zk.this, NewMainActivity.class));
                                            finish();
                                        }
                                    }
                                },
                            2000);

                    } else
                    {
                        startActivity(new Intent(SplashNewAI_Zk.this, NewMainActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Requests one interstitial for the ad unit id in the intrestitial string resource. The result
     * arrives later on the callbacks below, which either store the ad or leave the field null.
     */
    private void iniInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getResources().getString(R.string.intrestitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // With the field null, the start button's delayed Runnable navigates
                        // directly instead of showing an ad.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // The content callback is attached before show can be called, since it is
                        // what carries the user onward once the ad closes.
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        // Mirrors the button's routing and adds isCallLayOut=true
                                        // so the next screen can tell it was reached after an ad.
                                        if (sessionManager.getFirstRun()){
                                            startActivity(new Intent(SplashNewAI_Zk.this, NewPrivacy.class)
                                                    .putExtra("isCallLayOut", true));

                                        } else{
                                            startActivity(new Intent(SplashNewAI_Zk.this, NewMainActivity.class)
                                                    .putExtra("isCallLayOut", true));
                                        }
                                        // Runs for both routes, so the splash closes after the ad
                                        // and is not left behind the next screen.
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        // The user goes on as after a dismissed ad.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }
}
