/*
 * Drives the saved custom theme list screen under Robolectric. With no saved entries, it shows the
 * empty layout, its grid has no adapter, and its create menu item opens the theme start screen.
 * The second test makes a real saved entry by going from the start screen into the editor and
 * pressing save. It then overwrites the stored session values, so tapping the saved tile must
 * write them back. Each step launches the next activity with the intent the previous one started,
 * so the screens run in the same order as in the app.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AI_ZK_CustomThemeCollectionTest {

    /**
     * Runs everything queued on the main looper, so work posted during setup or by a click, such
     * as adapter filling or image loading, has finished before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the six session values that a saved entry restores, in a fixed order, so two snapshots
     * can be compared with one equals call.
     */
    private static List<Object> values(AI_ZK_SessionManager s) {
        return Arrays.asList(s.getBackgroundColor(), s.getSimpleyKeyTextColor(), s.getKeyBackground(),
                s.getKeyAlpha(), s.getFont(), s.getSoundName());
    }

    @Test
    public void emptyStateAndCreateKeyboard() {
        AI_ZK_CustomThemeCollection collection = Robolectric.buildActivity(AI_ZK_CustomThemeCollection.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.emptylayout).getVisibility());
        assertNull(((GridView) collection.findViewById(R.id.color_palette)).getAdapter());

        shadowOf(collection).clickMenuItem(R.id.create_keyboard);
        assertEquals(AI_ZK_MakeCustomeThemeStart.class.getName(),
                shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageThemeRoundTripsThroughTheSavedEntry() {
        // Registers Picasso's content provider so the library has a context in the test, because
        // the start screen loads its tile images through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AI_ZK_MakeCustomeThemeStart start = Robolectric.buildActivity(AI_ZK_MakeCustomeThemeStart.class).setup().get();
        idle();
        ((GridView) start.findViewById(R.id.images)).performItemClick(null, 1, 0);
        assertEquals("fancy_ixlatia5_aizawngi", AI_Z_KCustomKeyboard.dname);

        AI_Z_KCustomKeyboard editor = Robolectric.buildActivity(AI_Z_KCustomKeyboard.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        AI_ZK_SessionManager session = new AI_ZK_SessionManager(editor);
        // Picks key background 5 and then font item 4 in the editor; the expected list below pins
        // these as customkey_5 and the fighting_spirit font file.
        editor.findViewById(R.id.main5).performClick();
        ((GridView) editor.findViewById(R.id.list)).performItemClick(null, 4, 0);
        // Snapshot taken before saving. Slots 1, 3 and 5 (text colour, alpha and sound) keep
        // whatever the editor set, and they are reused as-is in the expected list.
        List<Object> chosen = values(session);
        editor.findViewById(R.id.btn_save).performClick();

        // Overwrites every restorable value, plus the key colour. The later comparison can then
        // only pass if tapping the tile writes the saved values back.
        session.setBackgroundColor("#000000");
        session.setSimpleyKeyTextColor("#123456");
        session.setKeyBackground("customkey_1");
        session.setKeyAlpha(7);
        session.setFont("fonts/default.ttf");
        session.setSoundName("tick");
        // Key colour is not one of the restored values, so this value must survive the tile tap
        // unchanged; this is checked after the tap.
        session.setSimpleyKeyColor("#654321");
        AI_ZK_CustomThemeCollection collection = Robolectric.buildActivity(AI_ZK_CustomThemeCollection.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.GONE, collection.findViewById(R.id.emptylayout).getVisibility());
        GridView grid = collection.findViewById(R.id.color_palette);
        assertEquals(1, grid.getAdapter().getCount());
        ImageView picture = grid.getAdapter().getView(0, null, grid).findViewById(R.id.theme);
        // The tile shows a bitmap built from the entry's stored picture, so a non-null bitmap
        // shows that the stored picture reference can be read.
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());

        grid.performItemClick(null, 0, 0);
        idle();
        // Slot 0 holds the image name rather than a colour code, because this theme was started
        // from an image tile.
        List<Object> expected = Arrays.asList("fancy_ixlatia5_aizawngi", chosen.get(1), "customkey_5",
                chosen.get(3), "fonts/fighting_spirit.ttf", chosen.get(5));
        assertEquals(expected, values(session));
        assertEquals("#654321", session.getSimpleyKeyColor());
        // After the entry is applied, its tile shows the checked mark, and a dialog is left
        // showing.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.checked).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
