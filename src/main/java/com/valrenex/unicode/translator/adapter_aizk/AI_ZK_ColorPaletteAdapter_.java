/*
 * Backs a grid of theme thumbnails. Each row shows the drawable at the same index of the themes
 * array, loaded and resized by Picasso. A check mark appears when the session manager's stored
 * background colour equals that row's colour string in upper case. The colour list sets the row
 * count, so themes must have at least as many entries as the colour list.
 */
package com.valrenex.unicode.translator.adapter_aizk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.util.ArrayList;

public class AI_ZK_ColorPaletteAdapter_ extends BaseAdapter {

    private ArrayList<String> mColors;
    private Context mContext;
    private AI_ZK_SessionManager sessionManager;
    private String[] themesName;
    private int[] themes;




    /**
     * Keeps references to the caller's list and arrays as passed, not copies. The session manager
     * is built once here and is read again for every row bound.
     */
    public AI_ZK_ColorPaletteAdapter_(Context context, ArrayList<String> colors,int[] themes,String[] themesName) {
        mColors = colors;
        mContext = context;
        sessionManager = new AI_ZK_SessionManager(mContext);
        this.themes=themes;
        this.themesName=themesName;

    }
    @Override
    public int getCount() {
        return mColors.size();
    }

    @Override
    public Object getItem(int position) {
        return mColors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = new ViewHolder();
        LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated and looked up only for a new row. A recycled row brings back the
        // ViewHolder stored in its tag, so later rows skip the findViewById calls.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.color_palette_item_ai_zk, null);
            mViewHolder.checked = convertView.findViewById(R.id.checked);
            mViewHolder.theme = convertView.findViewById(R.id.theme);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        try {

                // Picasso treats themes[position] as a drawable resource id and loads it into the
                // thumbnail scaled to 320 by 220 pixels.
                Picasso.get()
                        .load(themes[position])
                        .resize(320,220)
                        .into(mViewHolder.theme);
            // Only the list entry is upper-cased. A list value "#ff0000" therefore matches a
            // stored "#FF0000" but never a stored "#ff0000".
            if(sessionManager.getBackgroundColor().equals(mColors.get(position).toUpperCase())){
                mViewHolder.checked.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.checked.setVisibility(View.GONE);
            }
        } catch (Exception e){

        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView checked;
        ImageView theme;
        TextView tvColor;



    }
}
