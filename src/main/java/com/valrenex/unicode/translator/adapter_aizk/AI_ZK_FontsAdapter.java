/*
 * Lists fonts to choose from, reading three parallel arrays at the same index. Each row gets a
 * label from fonts_name_list and a title drawn in the matching Typeface. An overlay shows when the
 * font key in fonts_list equals the font stored by the session manager. The Typeface array sets
 * the row count, so both string arrays need at least that many entries.
 */
package com.valrenex.unicode.translator.adapter_aizk;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

public class AI_ZK_FontsAdapter extends BaseAdapter {

    String[] fonts_list ;
    String[] fonts_name_list ;
    Typeface[] fonts;
    AI_ZK_SessionManager sessionManager;
    private Context mContext;

    @Override
    public int getCount() {
        return fonts.length;
    }

    /**
     * Returns null for every position, so callers must go back to the arrays they passed in to
     * find a row's font.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public AI_ZK_FontsAdapter(String[] fonts_list,String[] fonts_name_list,Typeface[] fonts,Context mContext){
        this.fonts_list = fonts_list;
        this.fonts_name_list = fonts_name_list;
        this.fonts = fonts;
        this.mContext =mContext;
        sessionManager = new AI_ZK_SessionManager(mContext);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and view lookup happen once per new row. Recycled rows reuse the holder kept
        // in their tag.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.fonts_list_ai_zk, null);
            holder = new ViewHolder();
            holder.tv_font = convertView.findViewById(R.id.tv_font);
            holder.checked = convertView.findViewById(R.id.overlay);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A display name "Roboto" shows as "Font: Roboto".
        holder.tv_font.setText("Font: "+fonts_name_list[position]);
        holder.title.setTypeface(fonts[position]);
        // Selection is matched on the key in fonts_list, not on the display name. Setting the
        // overlay in both branches keeps a recycled row from showing a previous row's mark.
        if(sessionManager.getFont().equals(fonts_list[position])){
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.checked.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        TextView tv_font;
        TextView title;
        RelativeLayout checked;
    }
}
