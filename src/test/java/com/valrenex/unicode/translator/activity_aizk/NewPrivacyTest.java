/*
 * Checks the privacy consent screen. Its link opens the policy screen without finishing, and
 * accept opens onboarding, finishes, and leaves the first-run flag set. The policy screen's
 * toolbar must carry the privacy policy title.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewPrivacyTest {

    @Test
    public void linkShowsPolicyAndAcceptLeadsToOnboarding() {
        NewPrivacy activity = Robolectric.buildActivity(NewPrivacy.class).setup().get();

        activity.findViewById(R.id.privacy_link).performClick();
        assertEquals(AI_ZK_PrivacyPolicy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The consent screen stays open underneath the policy screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_accept).performClick();
        assertEquals(AI_ZK_FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first-run flag is still true after accepting; in the onboarding test it becomes
        // false only once the keyboard is chosen.
        assertTrue(new AI_ZK_SessionManager(activity).getFirstRun());

        AI_ZK_PrivacyPolicy policy = Robolectric.buildActivity(AI_ZK_PrivacyPolicy.class).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy),
                ((Toolbar) policy.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
