/*
 * Shows the privacy policy screen: onCreate inflates its layout and installs the layout's toolbar
 * as the action bar, which gives the screen its title bar.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

public class AI_ZK_PrivacyPolicy extends AI_ZK_BaseActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_aizk);
        // setContentView must run first, because before it there is no toolbar for findViewById to
        // find.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
