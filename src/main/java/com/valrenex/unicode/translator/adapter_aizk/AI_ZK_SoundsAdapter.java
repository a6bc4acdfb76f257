/*
 * Lists keyboard sounds, with a label per row and a check mark or empty box. soundNames supplies
 * the labels and the row count. sounds supplies the keys compared with the session's stored sound
 * name. The two arrays are matched by index, so sounds needs at least as many entries as
 * soundNames.
 */
package com.valrenex.unicode.translator.adapter_aizk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

public class AI_ZK_SoundsAdapter extends BaseAdapter {

    /**
     * Text shown to the user. Its length decides how many rows exist.
     */
    private String[] soundNames;
    /**
     * Values matched against the stored sound name. They are never displayed.
     */
    private String[] sounds;

    private Context mContext;
    private AI_ZK_SessionManager sessionManager;


    public AI_ZK_SoundsAdapter(Context context, String[] soundNames, String[] sounds) {
        this.soundNames = soundNames;
        this.sounds = sounds;
        mContext = context;
        sessionManager = new AI_ZK_SessionManager(mContext);

    }

    @Override
    public int getCount() {
        return soundNames.length;
    }

    @Override
    public Object getItem(int position) {
        return soundNames[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // New rows are inflated and their views cached in a holder. Recycled rows recover the
        // holder from their tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.sounds_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.uncheckedBox = convertView.findViewById(R.id.checknewbox);
            mViewHolder.checked = convertView.findViewById(R.id.checkednew);
            mViewHolder.tv_soundName = convertView.findViewById(R.id.tv_soundName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tv_soundName.setText(soundNames[position]);
        // Each bind sets both images, so exactly one of the check mark and the empty box is
        // visible. A recycled row never keeps the previous row's state. If the stored name equals
        // sounds[2], only row 2 shows the check mark.
        if (sessionManager.getSoundName().equals(sounds[position])) {
            mViewHolder.checked.setVisibility(View.VISIBLE);
            mViewHolder.uncheckedBox.setVisibility(View.GONE);
        } else {
            mViewHolder.checked.setVisibility(View.GONE);
            mViewHolder.uncheckedBox.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView checked, uncheckedBox;
        TextView tv_soundName;

    }
}
