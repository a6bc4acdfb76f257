/*
 * Shows a fixed how-to-use layout and has no interaction of its own beyond going back.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

public class AI_ZK_HowToUseActivity extends AppCompatActivity {
  Toolbar toolbar;
   AI_ZK_SessionManager sessionManager;
    boolean isRemoveAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_aizawngi);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
