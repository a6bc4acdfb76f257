/*
 * Shows background-image themes. Each row loads backgroundImages[position] through Picasso. It is
 * checked when the keyboardColorThemes entry at that index equals the stored background. A premium
 * badge shows for entries tagged "private" in vip_theme unless the session reports ads removed.
 * backgroundImages sets the row count; the colour list and a non-null vip_theme are read at the
 * same index, so both need at least that many entries.
 */
package com.valrenex.unicode.translator.adapter_aizk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.util.ArrayList;

public class AI_ZK_ImagesThemesAdapter extends BaseAdapter {

    private Integer[] backgroundImages;
    private ArrayList<String> keyboardColorThemes,textColors,vip_theme;
    private Context mContext;
    private AI_ZK_SessionManager sessionManager;
    /**
     * Stays false for the five-argument constructor, which therefore always uses the rectangular
     * item layout.
     */
    private boolean isCircle = false;

    public AI_ZK_ImagesThemesAdapter(Context context, ArrayList<String> colors, Integer[] backgroundImages, ArrayList<String> textColors, ArrayList<String> vip_theme) {
        this.backgroundImages = backgroundImages ;
        keyboardColorThemes = colors;
        this.textColors =textColors;
        mContext = context;
        this.vip_theme =  vip_theme;
        sessionManager = new AI_ZK_SessionManager(mContext);
    }
    /**
     * Same assignments as the five-argument constructor, plus isCircle, which picks the round item
     * layout.
     */
    public AI_ZK_ImagesThemesAdapter(Context context, ArrayList<String> colors, Integer[] backgroundImages, ArrayList<String> textColors, ArrayList<String> vip_theme,boolean isCircle) {
        this.backgroundImages = backgroundImages ;
        keyboardColorThemes = colors;
        this.textColors =textColors;
        mContext = context;
        this.vip_theme =  vip_theme;
        this.isCircle = isCircle;
        sessionManager = new AI_ZK_SessionManager(mContext);
    }

    @Override
    public int getCount() {
        return backgroundImages.length;
    }

    @Override
    public Object getItem(int position) {
        return backgroundImages[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only when a row is first inflated. Because isCircle is fixed
            // for the adapter's life, recycled rows already have the right shape.
            if (isCircle) {
                convertView = mInflater.inflate(R.layout.image_themes_item_circle_ai_zk, null);
            } else {
                convertView = mInflater.inflate(R.layout.image_themes_item_ai_zk, null);
            }
            mViewHolder = new ViewHolder();
            mViewHolder.ivColor = convertView.findViewById(R.id.color);
            mViewHolder.checked = convertView.findViewById(R.id.checked);
            mViewHolder.premiumBadge = convertView.findViewById(R.id.image1);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Badge rules, in order: a null vip_theme hides every badge, and removed ads hide every
        // badge. Otherwise a badge shows only for an exact "private". "Private" or "public" leave
        // it hidden.
        if(vip_theme != null) {
            if(sessionManager.getRemoveAds()){
                mViewHolder.premiumBadge.setVisibility(View.GONE);
            } else{
                if (vip_theme.get(position).equals("private")) {
                    mViewHolder.premiumBadge.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.premiumBadge.setVisibility(View.GONE);
                }
            }

        } else {
            mViewHolder.premiumBadge.setVisibility(View.GONE);
        }
        // The Integer entry is unboxed to a drawable resource id for Picasso.
        Picasso.get()
                .load(backgroundImages[position])
                .into(mViewHolder.ivColor);
        // Unlike the colour palette adapter, this check does not upper-case the entry, so stored
        // value and list entry must match case exactly.
        if (sessionManager.getBackgroundColor().equals(keyboardColorThemes.get(position))) {
            mViewHolder.checked.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.checked.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView checked;
        ImageView ivColor;
        ImageView premiumBadge;

    }
}
