/*
 * Shows the stored key sound, vibration and popup flags as switches and writes each change back at
 * once through AI_ZK_SessionManager. The input method reads sound and vibration on each key press
 * and the popup flag whenever input starts. The bottom bar links to the two other hubs.
 */
package com.valrenex.unicode.translator;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valrenex.unicode.translator.activity_aizk.AI_ZK_PrivacyPolicy;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

/**
 * Settings hub: the key sound, vibration and key popup switches the input method reads, and the
 * privacy policy.
 */
public class SettingNewActivity extends AI_ZK_BaseActivity {
    /**
     * The session manager is created in onCreate and captured by the switch listeners.
     */
    AI_ZK_SessionManager sessionManager;
    Switch soundSwitch, vibrationSwitch, popupSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        sessionManager = new AI_ZK_SessionManager(this);
        soundSwitch = findViewById(R.id.switch_sound);
        vibrationSwitch = findViewById(R.id.switch_vibration);
        popupSwitch = findViewById(R.id.switch_popup);

        // The switches are set before their listeners are attached, so restoring the stored state
        // does not write it back.
        soundSwitch.setChecked(sessionManager.getSound());
        vibrationSwitch.setChecked(sessionManager.getVibration());
        popupSwitch.setChecked(sessionManager.getPopup());
        // Each change is saved immediately, with no confirm step.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sessionManager.setSound(isChecked);
            }
        });
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sessionManager.setVibration(isChecked);
            }
        });
        popupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sessionManager.setPopup(isChecked);
            }
        });

        // Only the privacy policy is linked here; the other two links go to the hubs.
        link(R.id.privacy_policy, AI_ZK_PrivacyPolicy.class, false);
        link(R.id.homelayout, NewMainActivity.class, true);
        link(R.id.moretoollayout, MoretoolsNewActivity.class, true);
    }
}
