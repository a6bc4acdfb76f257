/*
 * Binds each tool entry and bottom-bar item to its target activity through the base class's link
 * method. True is passed only for the home and settings hubs.
 */
package com.valrenex.unicode.translator;

import android.os.Bundle;

import com.valrenex.unicode.translator.activity_aizk.AI_ZK_Fonts;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_HowToUseActivity;
import com.valrenex.unicode.translator.activity_aizk.TranslateNewActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

/**
 * Tools hub: translate, fonts and the help screen.
 */
public class MoretoolsNewActivity extends AI_ZK_BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before link, because link is given view ids from this layout.
        setContentView(R.layout.activity_moretools_new);
        link(R.id.translate, TranslateNewActivity.class, false);
        link(R.id.fonts, AI_ZK_Fonts.class, false);
        link(R.id.how_to_use, AI_ZK_HowToUseActivity.class, false);
        link(R.id.homelayout, NewMainActivity.class, true);
        link(R.id.settinglayout, SettingNewActivity.class, true);
    }
}
