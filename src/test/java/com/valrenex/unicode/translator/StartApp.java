/*
 * Walks the first-run path from splash through consent and onboarding to home, following each
 * started intent by hand. show idles the main looper, prints each visible non-empty text in the
 * window and saves a PNG of it. next builds the activity that the previous one started. The
 * keyboard setup a user does in system settings is imitated by writing the default input method
 * into secure settings.
 */
package com.valrenex.unicode.translator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valrenex.unicode.translator.activity_aizk.SplashNewAI_Zk;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here, as a user would from the launcher, and prints what
 * each start screen shows (screenshots in target/start/). Not part of the test run; README says
 * how to start it: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registers Picasso's content provider, which gives Picasso its context when the app's
        // screens load images through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Warms the host up, so that the splash's five-second bar is not already full when it shows.
        Robolectric.buildActivity(NewMainActivity.class).setup().destroy();
        Activity splash = Robolectric.buildActivity(SplashNewAI_Zk.class).setup().get();
        show("1-splash", splash);
        View startButton = splash.findViewById(R.id.start_button);
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        // Polls in real time for up to 300 steps of 50 ms, or 15 seconds, running queued
        // main-thread work after each sleep until the start button shows; progress is printed
        // every 20 steps, about once a second.
        for (int i = 0; i < 300 && startButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (i % 20 == 0) {
                System.out.println("   splash bar: " + bar.getProgress() + "%");
            }
        }
        show("2-splash-filled", splash);

        startButton.performClick();
        // Advances the looper clock by two seconds so that delayed work from the click runs before
        // the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity privacy = next(splash);
        show("3-privacy", privacy);

        privacy.findViewById(R.id.btn_accept).performClick();
        Activity onboarding = next(privacy);
        show("4-onboarding", onboarding);

        System.out.println("(the user enables this keyboard and picks it as the default input method)");
        // The value names this package's keyboard service as the selected input method.
        Settings.Secure.putString(onboarding.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                onboarding.getPackageName() + "/com.android.keyboard.ZawgyiKeyboardService_AI_ZK");
        // The focus callback lets onboarding react to the new setting; next then follows whatever
        // screen it started.
        onboarding.onWindowFocusChanged(true);
        show("5-home", next(onboarding));
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the started intent keeps any extras the previous screen sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNGs land under the working directory of the build.
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // GONE and INVISIBLE views, along with everything below them, are skipped, so only text a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
