/*
 * Checks navigation between the app's hub screens and the settings switches. Each activity is
 * built through create, start and resume. assertOpens clicks a view and reads the next intent that
 * activity started, so each screen reached is checked by class name without being launched. The
 * second test checks that the settings switches start from the session values and write their
 * toggled state back.
 */
package com.valrenex.unicode.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valrenex.unicode.translator.activity_aizk.AI_ZK_ColorThemeActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_CustomThemeCollection;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_FancyThemeActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_FirstActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_Fonts;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_HowToUseActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_PrivacyPolicy;
import com.valrenex.unicode.translator.activity_aizk.TranslateNewActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HubsTest {

    private static void assertOpens(Activity from, int id, Class<?> target, boolean replaces) {
        from.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off a queue, so each click is checked against
        // its own start.
        assertEquals(target.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // replaces says whether the source finishes itself, as the hub tabs do, or stays beneath
        // the new screen.
        assertEquals(replaces, from.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void hubsReachEveryScreen() {
        NewMainActivity main = start(NewMainActivity.class);
        assertOpens(main, R.id.enable_keyboard, AI_ZK_FirstActivity.class, false);
        assertOpens(main, R.id.color_themes, AI_ZK_ColorThemeActivity.class, false);
        assertOpens(main, R.id.fancy_themes, AI_ZK_FancyThemeActivity.class, false);
        assertOpens(main, R.id.custom_themes, AI_ZK_CustomThemeCollection.class, false);
        // The tab rows finish the hub they leave, so main, tools and settings replace one another
        // rather than stacking.
        assertOpens(main, R.id.moretoollayout, MoretoolsNewActivity.class, true);

        MoretoolsNewActivity tools = start(MoretoolsNewActivity.class);
        assertOpens(tools, R.id.translate, TranslateNewActivity.class, false);
        assertOpens(tools, R.id.fonts, AI_ZK_Fonts.class, false);
        assertOpens(tools, R.id.how_to_use, AI_ZK_HowToUseActivity.class, false);
        assertOpens(tools, R.id.settinglayout, SettingNewActivity.class, true);

        SettingNewActivity settings = start(SettingNewActivity.class);
        assertOpens(settings, R.id.privacy_policy, AI_ZK_PrivacyPolicy.class, false);
        assertOpens(settings, R.id.homelayout, NewMainActivity.class, true);

        AI_ZK_HowToUseActivity help = start(AI_ZK_HowToUseActivity.class);
        ViewGroup content = help.findViewById(android.R.id.content);
        // Reads the first child of the first view in the content root as the instructions text; a
        // change to that layout breaks this lookup.
        String text = ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(text.contains("Enable Keyboard") && text.contains("Choose Keyboard"));
    }

    @Test
    public void settingSwitchesStoreWhatTheKeyboardReads() {
        AI_ZK_SessionManager session = new AI_ZK_SessionManager(RuntimeEnvironment.getApplication());
        // Vibration is stored before the screen starts, so its switch must start out checked from
        // the session.
        session.setVibration(true);
        SettingNewActivity settings = start(SettingNewActivity.class);
        CompoundButton sound = settings.findViewById(R.id.switch_sound);
        CompoundButton vibration = settings.findViewById(R.id.switch_vibration);
        CompoundButton popup = settings.findViewById(R.id.switch_popup);
        // With nothing stored, sound starts off and popup starts on.
        assertFalse(sound.isChecked());
        assertTrue(vibration.isChecked());
        assertTrue(popup.isChecked());

        // Each click flips its switch and the session value the keyboard reads.
        sound.performClick();
        vibration.performClick();
        popup.performClick();
        assertTrue(session.getSound());
        assertFalse(session.getVibration());
        assertFalse(session.getPopup());
    }
}
