/*
 * Renders each Emojicon as a centred TextView, reusing recycled cells, and forwards a tap to a
 * listener that may be set after construction.
 */
package com.ixlatia.emojes;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlatia.emojes.emoji.Emojicon;

import java.util.List;

/**
 * One text cell per emoticon; the kind ("emoticons") prefixes each cell's spoken description.
 */
public class EmojiAdapter extends ArrayAdapter<Emojicon> {

    /**
     * Prefixes each cell's content description, e.g. "recents 😀".
     */
    private final String kind;
    private OnEmojiconClickedListener emojiClickListener;

    public EmojiAdapter(Context context, List<Emojicon> data, String kind) {
        // The resource id is 0 because getView builds its own cells instead of inflating one.
        super(context, 0, data);
        this.kind = kind;
    }

    public void setEmojiClickListener(OnEmojiconClickedListener listener) {
        emojiClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        // Styling is applied only to new cells. A recycled cell keeps its styling and gets only
        // the text, description and click handler reset.
        if (cell == null) {
            cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setPadding(0, 24, 0, 24);
        }
        final Emojicon emojicon = getItem(position);
        cell.setText(emojicon.getEmoji());
        cell.setContentDescription(kind + " " + emojicon.getEmoji());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set later still applies. With no
                // listener, taps do nothing.
                if (emojiClickListener != null) {
                    emojiClickListener.onEmojiconClicked(emojicon);
                }
            }
        });
        return cell;
    }
}
