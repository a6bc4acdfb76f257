/*
 * Shows 42 long kaomoji strings in a two-column, spaced grid with a stroke background, inside the
 * viewroot layout inherited from EmojiconGridView. It follows the same pattern as
 * EmoticonsGridView. After super(...) returns, the constructor builds an EmojiAdapter over
 * getEmoticonList and forwards each tap to the keyboard's click listener. addRecentEmoji pushes
 * the chosen entry into EmojiconRecentsManager and refreshes the adapter when it exists.
 */
package com.ixlatia.emojes;

import android.content.Context;
import android.widget.GridView;

import com.ixlatia.emojes.emoji.Emojicon;
import com.valrenex.unicode.translator.R;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsLongGridView extends EmojiconGridView implements EmojiconRecents {

    /**
     * Only set after super(...) returns, so any call made from the superclass constructor sees
     * null here.
     */
    EmojiAdapter mAdapter ;

    EmojiconsKeyboard mEmojiKeyboard;

    public EmoticonsLongGridView(Context context, Emojicon[] emojicons, EmojiconRecents recents, EmojiconsKeyboard emojiConsKeyboard) {
        super(context, emojicons, recents, emojiConsKeyboard);

        mEmojiKeyboard = emojiConsKeyboard;


        // A new ArrayList is built on every call, so this adapter's data is not shared with any
        // other grid that calls getEmoticonList.
        final List<Emojicon> data = getEmoticonList();

        mAdapter = new EmojiAdapter(viewroot.getContext(),data,"emoticons");
        mAdapter.setEmojiClickListener(new OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                // The listener is looked up on each tap, so one attached to the keyboard later
                // still receives clicks; when none is set, the tap does nothing.
                if(mEmojiKeyboard.onEmojiconClickedListener!=null) mEmojiKeyboard.onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        });

        GridView gridView = viewroot.findViewById(R.id.Emoji_GridView);
        // Two columns for 42 entries give 21 rows; GridView.setHorizontalSpacing takes the gap
        // between columns in pixels.
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(30);
        // Set on the GridView itself, so the drawable sits behind the whole grid rather than
        // behind each cell.
        gridView.setBackgroundResource(R.drawable.stroke_aizawngi);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        EmojiconRecentsManager recents =EmojiconRecentsManager
                .getInstance(context);

        // The manager is fetched through getInstance(context) on each call instead of being held
        // in a field of this view.
        recents.push(emojicon);


        // Null when this runs from within the superclass constructor, before mAdapter is
        // assigned.
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entries are added in display order; one face appears twice in the list, so it fills two
     * cells.
     */
    public static List<Emojicon> getEmoticonList(){
        List<Emojicon> list = new ArrayList<Emojicon>();
        list.add(new Emojicon("(͡° ͜ʖ ͡°)"));
        list.add(new Emojicon("∠( ᐛ 」∠)＿"));
        list.add(new Emojicon("(ﾟ⊿ﾟ)"));
        list.add(new Emojicon("ᕕ( ᐛ )ᕗ"));
        list.add(new Emojicon("_へ__(‾◡◝ )>"));
        list.add(new Emojicon("( ᐛ )و"));
        list.add(new Emojicon("(´ ▽ `)ﾉ"));
        list.add(new Emojicon("(*^▽^*)"));
        list.add(new Emojicon("(´∇ﾉ｀*)ノ"));
        list.add(new Emojicon("(ノ^∇^)"));
        list.add(new Emojicon("⊂((・▽・))⊃"));
        list.add(new Emojicon("(＾∇＾)"));
        list.add(new Emojicon("(ﾟ▽ﾟ)/"));
        list.add(new Emojicon("(‐＾▽＾‐)"));
        list.add(new Emojicon("(“⌒∇⌒”)"));
        list.add(new Emojicon("(*´▽｀*)"));
        list.add(new Emojicon("(*＾▽＾)／"));
        list.add(new Emojicon("(*^▽^*)"));
        list.add(new Emojicon("(*~▽~)"));
        list.add(new Emojicon("(*≧▽≦)"));
        list.add(new Emojicon("(*⌒∇⌒*)"));
        list.add(new Emojicon("(*⌒▽⌒*)θ～♪"));
        list.add(new Emojicon("(/^▽^)/"));
        list.add(new Emojicon("(^∇^)"));
        list.add(new Emojicon("(＾▽＾)"));
        list.add(new Emojicon("(￣▽￣)ノ"));
        list.add(new Emojicon("(￣▽+￣*)"));
        list.add(new Emojicon("(゜▽゜;)"));
        list.add(new Emojicon("(=´∇｀=)"));
        list.add(new Emojicon("(＝⌒▽⌒＝)"));
        list.add(new Emojicon("(≡^∇^≡)"));
        list.add(new Emojicon("(≧∇≦)/"));
        list.add(new Emojicon("(⌒▽⌒)"));
        list.add(new Emojicon("(⌒▽⌒)☆"));
        list.add(new Emojicon("(⌒▽⌒ゞ"));
        list.add(new Emojicon("(●⌒∇⌒●)"));
        list.add(new Emojicon("(❁´▽`❁)*✲ﾟ*"));
        list.add(new Emojicon("(ノ*゜▽゜*)"));
        list.add(new Emojicon("°˖✧◝(⁰▿⁰)◜✧˖°"));
        list.add(new Emojicon("~ヾ(＾∇＾)"));
        list.add(new Emojicon("∩(︶▽︶)∩"));
        list.add(new Emojicon("≧(´▽｀)≦"));
        return list;
    }
}
