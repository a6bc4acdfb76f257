/*
 * Inflates the last onboarding layout and wires its done button; one click starts NewMainActivity
 * and closes this screen.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

/**
 * Last onboarding step: the keyboard is enabled and chosen, the button opens the main hub.
 */
public class AI_ZK_ThirdActivity extends AI_ZK_BaseActivity {
    Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_aizk);
        done = findViewById(R.id.btn_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AI_ZK_ThirdActivity.this, NewMainActivity.class));
                // Finishing removes this screen from the back stack, so pressing Back in the hub
                // does not return to onboarding.
                finish();
            }
        });
    }
}
