/*
 * Tests the splash screen, whose start button appears only once the progress bar reaches 100. On a
 * first run, the button shows an ad-loading layout for a timed wait and then opens the privacy
 * screen. On a later run with no active network, the ad layout is hidden and the button opens the
 * main screen at once. In both cases the splash screen finishes.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashNewAI_ZkTest {

    /**
     * Lets real time pass between main-looper idles until the button shows. It gives up after 300
     * rounds of 50 ms, about 15 seconds, after which the asserts below fail.
     */
    private SplashNewAI_Zk startAndWaitForBar() throws InterruptedException {
        SplashNewAI_Zk activity = Robolectric.buildActivity(SplashNewAI_Zk.class).setup().get();
        View start = activity.findViewById(R.id.start_button);
        assertEquals(View.GONE, start.getVisibility());
        for (int i = 0; i < 300 && start.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.VISIBLE, start.getVisibility());
        return activity;
    }

    @Test
    public void firstRunOpensPrivacyAfterTheAdWait() throws InterruptedException {
        SplashNewAI_Zk activity = startAndWaitForBar();
        FrameLayout container = activity.findViewById(R.id.container);
        // A shimmer placeholder sits in the ad container on a first run.
        assertNotNull(container.findViewById(R.id.shimmer_layout_medium));

        activity.findViewById(R.id.start_button).performClick();
        View adsLoading = activity.findViewById(R.id.rl_AdsLaoding);
        assertEquals(View.VISIBLE, adsLoading.getVisibility());
        // Two seconds of main-looper time covers the ad wait, which then hides the loading layout
        // and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.GONE, adsLoading.getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPrivacy.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunOfflineOpensMainAtOnce() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the first run as done and removes the active network, so the offline path is
        // taken.
        new AI_ZK_SessionManager(app).setFirstRun(false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashNewAI_Zk activity = startAndWaitForBar();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        activity.findViewById(R.id.start_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
