/*
 * Supplies the four settings tabs to a pager. getItem builds a fresh fragment for a position: font
 * color, custom button, font style or key sound. getPageTitle and getCount both read TAB_TITLES,
 * so adding a tab means adding a title and a matching switch case.
 */
package com.valrenex.unicode.translator.main_aizk;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.fragments_aizk.AI_ZK_CustomKeybaordButtonFragment_;
import com.valrenex.unicode.translator.fragments_aizk.AI_ZK_FontColorFragment_;
import com.valrenex.unicode.translator.fragments_aizk.AI_ZK_KeySoundFragment_;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class AI_ZK_SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Title order must match the switch cases in getItem, and the array length sets the page
     * count.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.font_color, R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    private final Context mContext;
    private String dname;

    public AI_ZK_SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = new AI_ZK_CustomKeybaordButtonFragment_();
        switch (position) {
            case 0:
                fragment = new AI_ZK_FontColorFragment_();
                break;
            case 1:
                fragment = new AI_ZK_CustomKeybaordButtonFragment_();
                break;
            case 2:
                fragment = new AI_ZK_FontStyleFragment();
                break;
            case 3:
                fragment = new AI_ZK_KeySoundFragment_();
                break;

        }


        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes TAB_TITLES directly, so it must be between 0 and 3.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
