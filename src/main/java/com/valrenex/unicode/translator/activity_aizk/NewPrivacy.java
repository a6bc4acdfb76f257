/*
 * Inflates the consent layout and wires two views. The accept button moves on to
 * AI_ZK_FirstActivity and closes this screen. The policy link opens AI_ZK_PrivacyPolicy on top, so
 * Back returns here to decide.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

/**
 * First-run consent screen; accepting goes on to onboarding, which clears the first-run flag.
 */
public class NewPrivacy extends AI_ZK_BaseActivity {
    Button accept;
    TextView privacyLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_privacy);
        accept = findViewById(R.id.btn_accept);
        privacyLink = findViewById(R.id.privacy_link);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewPrivacy.this, AI_ZK_FirstActivity.class));
                // Finishing here keeps Back from onboarding from reopening the consent screen.
                finish();
            }
        });
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish here, so this screen stays below the policy and Back comes back to it.
                startActivity(new Intent(NewPrivacy.this, AI_ZK_PrivacyPolicy.class));
            }
        });
    }
}
