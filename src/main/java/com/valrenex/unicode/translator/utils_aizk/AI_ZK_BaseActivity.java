/*
 * Base class for screens that apply the stored locale and reload their manifest label.
 * attachBaseContext wraps the context with the locale from AI_ZK_LocaleManager before any
 * resources are read. onCreate then resets the title from that localized context. `link` wires a
 * view to open another screen.
 */
package com.valrenex.unicode.translator.utils_aizk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AI_ZK_BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitles();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Must happen here, before resources are resolved, so strings and titles come from the
        // chosen locale.
        super.attachBaseContext(AI_ZK_LocaleManager.setLocale(base));
    }

    protected void resetTitles() {
        try {
            // GET_META_DATA fetches the activity's manifest entry so its label resource can be
            // re-read under the applied locale.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // labelRes is 0 when the manifest gives the activity no label resource; the title is
            // then left unchanged.
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens target when the view with this id is clicked; a bottom-bar tab also closes this screen.
     */
    protected void link(int id, final Class<?> target, final boolean tab) {
        // The view must already be in the layout, so this has to run after setContentView.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AI_ZK_BaseActivity.this, target));
                if (tab) {
                    finish();
                }
            }
        });
    }
}
