package com.ixlatia.emojes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.ixlatia.emojes.emoji.Emojicon;
import com.valrenex.unicode.translator.R;

import java.util.Arrays;

/**
 * One page of the emoticon keyboard. With emojicons it shows them (the recents page); the
 * emoticon pages pass null and fill the grid themselves. Taps reach the keyboard's listener,
 * which records the recents.
 */
public class EmojiconGridView {

    public View viewroot;

    public EmojiconGridView(Context context, Emojicon[] emojicons, EmojiconRecents recents, final EmojiconsKeyboard emojiconsKeyboard) {
        // Inflated without a parent; the keyboard adds it to its page container.
        viewroot = LayoutInflater.from(context).inflate(R.layout.emojicon_grid_ai_zk, null);
        // With null, the grid is left without an adapter, for the caller to fill.
        if (emojicons != null) {
            // Arrays.asList is fixed-size, so the adapter's add and remove throw
            // UnsupportedOperationException on this list.
            EmojiAdapter adapter = new EmojiAdapter(context, Arrays.asList(emojicons), "recents");
            adapter.setEmojiClickListener(new OnEmojiconClickedListener() {
                @Override
                public void onEmojiconClicked(Emojicon emojicon) {
                    // The keyboard's listener is read at tap time, so one set after this page was
                    // built is still used.
                    if (emojiconsKeyboard.onEmojiconClickedListener != null)
                        emojiconsKeyboard.onEmojiconClickedListener.onEmojiconClicked(emojicon);
                }
            });
            ((GridView) viewroot.findViewById(R.id.Emoji_GridView)).setAdapter(adapter);
        }
    }
}
