/*
 * Displays user-made custom themes. Each row downloads a bitmap from the URL string at its index
 * in themes and puts it in the image view. A check mark shows when the mColors entry equals the
 * stored background. mColors sets the row count, and themes is read at the same index. The
 * download runs synchronously inside getView, so binding a row waits for the connection and decode
 * to finish.
 */
package com.valrenex.unicode.translator.adapter_aizk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AI_ZK_UserCustomThemeAdapter_ extends BaseAdapter {

    /**
     * mColors holds the keys compared with the stored background. themes holds image URL strings,
     * index-aligned with mColors.
     */
    private ArrayList<String> mColors,themes;
    private Context mContext;
    private AI_ZK_SessionManager sessionManager;
    private String[] themesName;


    public AI_ZK_UserCustomThemeAdapter_(Context context, ArrayList<String> colors,ArrayList<String> themes, String[] themesName) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflation and view lookup run only for new rows. Recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_custom_theme_ai_zk, null);
            mViewHolder = new ViewHolder();
            mViewHolder.checked = convertView.findViewById(R.id.checked);
            mViewHolder.theme = convertView.findViewById(R.id.theme);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // image stays null when the URL is malformed, the connection fails, or the data is not a
        // decodable image. setImageBitmap(null) then clears whatever a recycled row showed before.
        Bitmap image = null;

        try {
            URL url = new URL(themes.get(position));
            // try-with-resources closes the stream once decoding finishes, even if decoding
            // throws.
            try (InputStream in = url.openConnection().getInputStream()) {
                image = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mViewHolder.theme.setImageBitmap(image);
        // The selection check compares the stored background with the entry as saved; colour
        // entries are already saved upper-cased, and image entries keep their own case.
        if (sessionManager.getBackgroundColor().equals(mColors.get(position))) {
            mViewHolder.checked.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.checked.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView checked;
        ImageView theme;
        TextView tvColor;
        TextView themesName;


    }
}
