/*
 * A callback that receives the Emojicon the user tapped.
 */
package com.ixlatia.emojes;

import com.ixlatia.emojes.emoji.Emojicon;

public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
}
