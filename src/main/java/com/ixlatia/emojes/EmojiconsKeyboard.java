/*
 * Inflates its own layout into this LinearLayout and swaps one page at a time into the pages
 * FrameLayout. The two emoticon pages are built once in the constructor, while the recents page is
 * rebuilt on every tab tap so that freshly pushed entries appear. Recording a recent is delegated
 * to EmojiconRecentsManager.
 */
package com.ixlatia.emojes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixlatia.emojes.emoji.Emojicon;
import com.valrenex.unicode.translator.R;

/**
 * The emoticon panel: tab buttons over one page at a time (recents, short and long emoticons).
 * The recents page is rebuilt from EmojiconRecentsManager whenever its tab is opened.
 */
public class EmojiconsKeyboard extends LinearLayout implements EmojiconRecents {

    /**
     * Set by the input method service. Pages forward taps here.
     */
    public OnEmojiconClickedListener onEmojiconClickedListener;

    private final FrameLayout pages;

    public EmojiconsKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.emojicons_keyboard_ai_zk, this);
        pages = findViewById(R.id.emojicons_pages);
        final View emoticons = new EmoticonsGridView(context, null, this, this).viewroot;
        final View longEmoticons = new EmoticonsLongGridView(context, null, this, this).viewroot;
        findViewById(R.id.btn_emoticons).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(emoticons);
            }
        });
        findViewById(R.id.btn_long_emoticons).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(longEmoticons);
            }
        });
        findViewById(R.id.btn_emoji_recents).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read fresh on every tap. The list is newest first.
                Emojicon[] recents = EmojiconRecentsManager.getInstance(getContext()).getRecents().toArray(new Emojicon[0]);
                showPage(new EmojiconGridView(getContext(), recents, EmojiconsKeyboard.this, EmojiconsKeyboard.this).viewroot);
            }
        });
        // The short emoticon page is shown first.
        showPage(emoticons);
    }

    private void showPage(View page) {
        // Clearing before adding keeps exactly one page. It also detaches a reused page, because
        // adding a view that already has a parent throws IllegalStateException.
        pages.removeAllViews();
        pages.addView(page);
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        EmojiconRecentsManager.getInstance(context).push(emojicon);
    }
}
