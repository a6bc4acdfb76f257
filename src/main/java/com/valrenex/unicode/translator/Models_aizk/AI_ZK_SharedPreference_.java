/*
 * Persists a list of strings as one string set under the key "zipcode", in a private preferences
 * file of that name. setList merges items in, getList copies them out, and removeData drops one
 * item by index and rewrites the rest through setList. Because the items are stored as a set,
 * duplicates collapse and insertion order is lost.
 */
package com.valrenex.unicode.translator.Models_aizk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AI_ZK_SharedPreference_
{

    public static SharedPreferences pref;

    public static String savedThemes = "zipcode";

    public static SharedPreferences.Editor editor;

    /**
     * Returns a new ArrayList copy of the stored set, or null if nothing has been saved yet.
     */
    public static List getList(Context context)
    {
        pref = context.getSharedPreferences(savedThemes, Context.MODE_PRIVATE);
        List themeList = null;
        if (pref.getStringSet(savedThemes, null) != null)
        {
            Set set = pref.getStringSet(savedThemes, null);
            themeList = new ArrayList(set);
        }
        else
        {
            themeList = null;
        }
        return themeList;
    }

    /**
     * Adds the given items to the stored set.
     */
    public static void setList(List data, Context context)
    {

        Log.e("TAG", "item added into memory");
        List memoryList = getList(context);
        if (memoryList != null)
        {
            memoryList.addAll(data);
            pref = context.getSharedPreferences(savedThemes, Context.MODE_PRIVATE);
            // The HashSet drops duplicates, so stored {a, b} plus [b, c] saves {a, b, c}.
            Set set = new HashSet(memoryList);
            pref.edit().putStringSet(savedThemes, set).apply();
        }
        else
        {
            pref = context.getSharedPreferences(savedThemes, Context.MODE_PRIVATE);
            Set set = new HashSet(data);
            pref.edit().putStringSet(savedThemes, set).apply();
        }
    }

    public static void removeData(Context context, int itemPosition)
    {
        pref = context.getSharedPreferences(savedThemes, Context.MODE_PRIVATE);
        List memoryList = null;
        if (pref.getStringSet(savedThemes, null) != null)
        {
            Set set = pref.getStringSet(savedThemes, null);
            memoryList = new ArrayList(set);
            // The index follows the set's iteration order, and an index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            memoryList.remove(itemPosition);
            // Clearing the key first makes setList find no stored set, so it writes only the
            // remaining items instead of merging them back with the old ones.
            pref.edit().remove(savedThemes).commit();
            setList(memoryList, context);
        }
    }

}
