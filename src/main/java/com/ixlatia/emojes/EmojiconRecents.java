/*
 * A callback through which a tapped emoticon is recorded as recently used.
 */
package com.ixlatia.emojes;

import android.content.Context;

import com.ixlatia.emojes.emoji.Emojicon;

public interface EmojiconRecents {
    void addRecentEmoji(Context context, Emojicon emojicon);
}
