/*
 * Checks that a language saved through AI_ZK_SessionManager reaches an activity's resources: after
 * "my" and a separate keyboard value are stored, a freshly set-up AI_ZK_PrivacyPolicy must report
 * "my" as its first configuration locale.
 */
package com.valrenex.unicode.translator.utils_aizk;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.valrenex.unicode.translator.activity_aizk.AI_ZK_PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AI_ZK_LocaleManagerTest {

    @Test
    public void baseActivityResolvesInStoredLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        // Separate manager instances are used, so the language has to be persisted for the
        // activity to see it, and storing the keyboard afterwards must not overwrite it.
        new AI_ZK_SessionManager(context).setLanguage("my");
        new AI_ZK_SessionManager(context).setKeyboard("ixlatia"); // the keyboard type is kept apart
        AI_ZK_PrivacyPolicy activity = Robolectric.setupActivity(AI_ZK_PrivacyPolicy.class);
        assertEquals("my", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
