/*
 * Checks the stored theme list: setList adds to what is already stored and drops repeated entries,
 * and removeData deletes by position in getList's order. Lists are compared as sets, since the
 * tests do not check the stored order.
 */
package com.valrenex.unicode.translator.Models_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AI_ZK_SharedPreference_Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addMergesIntoUniqueEntries() {
        // Under Robolectric each test starts with fresh preferences, and an empty store reads as
        // null, not as an empty list.
        assertNull(AI_ZK_SharedPreference_.getList(context));
        AI_ZK_SharedPreference_.setList(Arrays.asList("a|1"), context);
        AI_ZK_SharedPreference_.setList(Arrays.asList("b|2", "a|1"), context);
        List<?> list = AI_ZK_SharedPreference_.getList(context);
        assertEquals(2, list.size());
        assertEquals(new HashSet<>(Arrays.asList("a|1", "b|2")), new HashSet<>(list));
    }

    @Test
    public void removeTakesThePositionOfGetListsOrder() {
        AI_ZK_SharedPreference_.setList(Arrays.asList("a", "b", "c"), context);
        List<?> before = AI_ZK_SharedPreference_.getList(context);
        // Position 1 means the second entry of the list getList just returned, not of the order
        // passed to setList.
        AI_ZK_SharedPreference_.removeData(context, 1);
        List<?> after = AI_ZK_SharedPreference_.getList(context);
        assertEquals(2, after.size());
        assertFalse(after.contains(before.get(1)));
        assertEquals(new HashSet<>(Arrays.asList(before.get(0), before.get(2))), new HashSet<>(after));
    }
}
