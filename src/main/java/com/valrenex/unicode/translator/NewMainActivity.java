/*
 * Home hub that binds keyboard setup, the three theme screens and the two bottom-bar hubs to their
 * activities through the base class's link method. True is passed only for the bottom-bar hubs,
 * settings and more tools.
 */
package com.valrenex.unicode.translator;

import android.os.Bundle;

import com.valrenex.unicode.translator.activity_aizk.AI_ZK_ColorThemeActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_CustomThemeCollection;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_FancyThemeActivity;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_FirstActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

/**
 * Home hub: keyboard setup and the theme screens; the bottom bar switches to the other hubs.
 */
public class NewMainActivity extends AI_ZK_BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Opens keyboard enabling and selection.
        link(R.id.enable_keyboard, AI_ZK_FirstActivity.class, false);
        link(R.id.color_themes, AI_ZK_ColorThemeActivity.class, false);
        link(R.id.fancy_themes, AI_ZK_FancyThemeActivity.class, false);
        link(R.id.custom_themes, AI_ZK_CustomThemeCollection.class, false);
        // Switches to the settings hub, mirroring the links on the other hubs.
        link(R.id.settinglayout, SettingNewActivity.class, true);
        link(R.id.moretoollayout, MoretoolsNewActivity.class, true);
    }
}
