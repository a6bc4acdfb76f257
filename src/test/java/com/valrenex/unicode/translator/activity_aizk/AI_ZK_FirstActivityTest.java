/*
 * Exercises the onboarding screen that asks the user to enable and then choose this app's
 * keyboard. The screen reads that state from secure settings and from the input method manager.
 * The first test moves through three states. While the keyboard is not enabled, the button opens
 * input method settings. Once it is enabled but not the default, the button starts no activity and
 * gaining focus does not move on. Once it is the default, gaining focus opens the main screen,
 * finishes the activity and clears the first-run flag. The second test checks that the done screen
 * opens the main screen and finishes.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AI_ZK_FirstActivityTest {
    /**
     * Service class name; joined with the package name, it forms the id written to the default
     * input method setting later in the test.
     */
    private static final String SERVICE = "com.android.keyboard.ZawgyiKeyboardService_AI_ZK";

    @Test
    public void enableThenChooseThenGoesToMain() {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Another keyboard is the default at startup, so the screen begins in its not-yet-enabled
        // state.
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.OtherIme");
        ActivityController<AI_ZK_FirstActivity> controller = Robolectric.buildActivity(AI_ZK_FirstActivity.class).setup();
        AI_ZK_FirstActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.privacy).performClick();
        assertEquals(AI_ZK_PrivacyPolicy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Before the service is reported as enabled, the same row sends the user to the system
        // input method settings.
        activity.findViewById(R.id.rl_enable_choose).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reporting this app's service as enabled moves the screen to its choose step.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), SERVICE, "Keyboard", null)));
        // Pause then resume makes the activity read the enabled list again, because the list was
        // changed after setup.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.choose_keyboard_text),
                ((TextView) activity.findViewById(R.id.main_enable_choose)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tick).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Choose_keyboard_dummy).getVisibility());

        // In the choose step, the row starts no activity.
        activity.findViewById(R.id.rl_enable_choose).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Focus is gained and one second of looper time passes while another keyboard is still the
        // default, and the screen must stay open.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        // Only once the default setting points at this service does the next focus change open the
        // main screen.
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + SERVICE);
        controller.windowFocusChanged(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(new AI_ZK_SessionManager(app).getFirstRun());
    }

    @Test
    public void doneScreenOpensMain() {
        AI_ZK_ThirdActivity activity = Robolectric.buildActivity(AI_ZK_ThirdActivity.class).setup().get();
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
