/*
 * An immutable holder for one emoticon's text, which is both what is committed and what is stored
 * in recents.
 */
package com.ixlatia.emojes.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
