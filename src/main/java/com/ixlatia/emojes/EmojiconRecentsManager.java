/*
 * push rebuilds the whole stored array with the new emoticon first, followed by the earlier
 * entries minus any copy of it, up to 40 in total. getRecents parses that array back into Emojicon
 * objects.
 */
package com.ixlatia.emojes;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlatia.emojes.emoji.Emojicon;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used emoticons, newest first, kept as a JSON array in SharedPreferences.
 */
public class EmojiconRecentsManager {

    private static final String PREFS_NAME = "emojicon_recents";
    private static final String RECENTS = "recents";
    private static final int MAX_RECENTS = 40;

    private final SharedPreferences prefs;

    private EmojiconRecentsManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates a new instance on each call. There is no cache, so every read sees the current
     * preferences.
     */
    public static EmojiconRecentsManager getInstance(Context context) {
        return new EmojiconRecentsManager(context);
    }

    public List<Emojicon> getRecents() {
        List<Emojicon> recents = new ArrayList<>();
        try {
            // A missing value defaults to "[]", giving an empty list. Text that is not a JSON
            // array is logged and also yields an empty list.
            JSONArray array = new JSONArray(prefs.getString(RECENTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                recents.add(new Emojicon(array.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recents;
    }

    /**
     * For example, pushing "a" onto stored ["b","a","c"] stores ["a","b","c"].
     */
    public void push(Emojicon emojicon) {
        JSONArray array = new JSONArray();
        array.put(emojicon.getEmoji());
        for (Emojicon recent : getRecents()) {
            // The length check counts the new entry, so at most 39 earlier entries survive and the
            // oldest ones are dropped first.
            if (array.length() < MAX_RECENTS && !recent.getEmoji().equals(emojicon.getEmoji())) {
                array.put(recent.getEmoji());
            }
        }
        // apply saves in the background. A getRecents call made immediately afterwards on this
        // instance still sees the new value through the in-memory preferences.
        prefs.edit().putString(RECENTS, array.toString()).apply();
    }
}
