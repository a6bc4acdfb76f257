/*
 * Shows a fixed set of 21 text emoticons in a five-column grid inside the viewroot layout that the
 * inherited EmojiconGridView setup provides. The constructor lets the superclass build that layout
 * first. It then puts an EmojiAdapter over getEmoticonList and forwards each tap to the keyboard's
 * click listener. addRecentEmoji records a chosen emoticon with EmojiconRecentsManager and
 * refreshes the grid once the adapter exists.
 */
package com.ixlatia.emojes;

import android.content.Context;
import android.widget.GridView;

import com.ixlatia.emojes.emoji.Emojicon;
import com.valrenex.unicode.translator.R;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsGridView extends EmojiconGridView implements EmojiconRecents {

    /**
     * Assigned only at the end of construction, so it is still null while the superclass
     * constructor runs.
     */
    EmojiAdapter mAdapter ;

    EmojiconsKeyboard mEmojiKeyboard;

    public EmoticonsGridView(Context context, Emojicon[] emojicons, EmojiconRecents recents, EmojiconsKeyboard emojiconsKeyboard) {
        super(context, emojicons, recents, emojiconsKeyboard);

        mEmojiKeyboard = emojiconsKeyboard;


        // getEmoticonList returns a new list on each call; 21 entries at 5 columns fill four rows
        // and leave one cell in a fifth.
        final List<Emojicon> data = getEmoticonList();

        mAdapter = new EmojiAdapter(viewroot.getContext(),data,"emoticons");
        mAdapter.setEmojiClickListener(new OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                // The keyboard's listener is read at tap time rather than captured here, so a
                // listener set after construction still gets clicks; with none set, the tap is
                // dropped.
                if(mEmojiKeyboard.onEmojiconClickedListener!=null)
                    mEmojiKeyboard.onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        });

        GridView gridView = viewroot.findViewById(R.id.Emoji_GridView);
        gridView.setNumColumns(5);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        EmojiconRecentsManager recents =EmojiconRecentsManager
                .getInstance(context);

        recents.push(emojicon);


        // Guards the case where the parent constructor calls this before mAdapter is assigned.
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    public static List<Emojicon> getEmoticonList(){
        List<Emojicon> list = new ArrayList<Emojicon>();
        list.add(new Emojicon("=-O"));
        list.add(new Emojicon(":-P"));
        list.add(new Emojicon(";-)"));
        list.add(new Emojicon(":-("));
        list.add(new Emojicon(":-)"));
        list.add(new Emojicon(":-!"));
        list.add(new Emojicon(":-P"));
        list.add(new Emojicon(":-$"));
        list.add(new Emojicon("B-)"));
        list.add(new Emojicon(":O"));
        list.add(new Emojicon(":-*"));
        list.add(new Emojicon(":-D"));
        list.add(new Emojicon(":'("));
        list.add(new Emojicon(":-\\"));
        list.add(new Emojicon("O:-)"));
        list.add(new Emojicon(":-["));
        list.add(new Emojicon("(^^)"));
        list.add(new Emojicon("^_^"));
        list.add(new Emojicon("(TT)"));
        list.add(new Emojicon("=_="));
        list.add(new Emojicon("(+_+)"));
        return list;
    }
}
