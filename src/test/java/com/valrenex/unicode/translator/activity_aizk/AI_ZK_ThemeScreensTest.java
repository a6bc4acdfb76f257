/*
 * Covers the colour, fancy and font theme screens, plus the colour screen's back handling. Each
 * screen is reached by clicking its entry on a hub screen, so it is launched with the real intent.
 * Choices are read back through a session manager built from the application, which reads the same
 * stored preferences the screens write. The keyboard view is drawn onto a recording canvas so key
 * fills and label colours can be compared as hex strings. A chosen theme is also checked on the
 * bottom sheet dialog's keyboard, and on what a reopened screen or a restarted application loads.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.keyboard.ZaawyngiKeyboardView_AI_ZK;
import com.squareup.picasso.PicassoProvider;
import com.valrenex.unicode.translator.MoretoolsNewActivity;
import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AI_ZK_ThemeScreensTest {

    /** Notes each key background (its colour, or its bitmap's first pixel) and label with its colour. */
    static class KeyCanvas extends Canvas {
        /**
         * Draw calls in the order they happen. With the qwerty layout, entry 0 is the first key's
         * fill and entry 1 is its label.
         */
        final List<String> ops = new ArrayList<>();
        /**
         * Typeface of the most recent label, kept so a test can tell which font file the keyboard
         * drew with.
         */
        Typeface typeface;

        KeyCanvas() {
            // A small backing bitmap gives the canvas a valid target; the overridden calls only
            // record and never draw into it.
            super(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(Rect r, Paint paint) {
            // %08x prints the alpha byte first, so a paint colour of 0xff1565c0 is recorded as
            // ff1565c0.
            ops.add(String.format("%08x", paint.getColor()));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Only the top-left pixel is kept, which is enough to tell apart key images that are
            // filled with one colour.
            ops.add(String.format("%08x", bitmap.getPixel(0, 0)));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            ops.add(String.format("%s %08x", text, paint.getColor()));
            typeface = paint.getTypeface();
        }
    }

    /**
     * Built from the application so it reads the same stored preferences that every screen under
     * test writes.
     */
    private final AI_ZK_SessionManager session = new AI_ZK_SessionManager(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Picasso's provider must be registered before any screen that loads tile images through
        // it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the hub, clicks its entry and checks that the intent targets the expected screen. It
     * then launches that screen with the intent, so any extras arrive as they do in the app.
     */
    private static <T extends Activity> T open(Class<? extends Activity> hub, int entry, Class<T> screen) {
        Activity from = Robolectric.buildActivity(hub).setup().get();
        from.findViewById(entry).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Asks the adapter for a fresh view at the position rather than reading a grid child, so the
     * check reflects adapter state even for positions that were never laid out.
     */
    private static View tile(Activity activity, int grid, int position, int child) {
        GridView gridView = activity.findViewById(grid);
        return gridView.getAdapter().getView(position, null, gridView).findViewById(child);
    }

    private static void tap(Activity activity, int grid, int position) {
        // Clicks by position through the grid's shadow, then idles so work posted by the click
        // listener, such as showing the sheet, has finished.
        shadowOf((GridView) activity.findViewById(grid)).performItemClick(position);
        idle();
    }

    private static ZaawyngiKeyboardView_AI_ZK sheetKeyboard() {
        // Fails unless the latest dialog is still showing, then returns the keyboard view inside
        // it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
    }

    private static KeyCanvas draw(ZaawyngiKeyboardView_AI_ZK keyboard) {
        KeyCanvas canvas = new KeyCanvas();
        // Calls onDraw directly, so no layout pass or real rendering is needed to record the key
        // drawing.
        keyboard.onDraw(canvas);
        return canvas;
    }

    private static String asset(Typeface typeface) {
        // Robolectric records the asset path a typeface was created from as its family name, which
        // lets tests compare fonts by file path.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    // qwerty: key 0 is "q"; AI_ZK_ColorThemeActivity tile 1 is "White & Blue".
    @Test
    public void colourTileStoresPaletteRecoloursPreviewAndSheet() {
        AI_ZK_ColorThemeActivity screen = open(NewMainActivity.class, R.id.color_themes, AI_ZK_ColorThemeActivity.class);
        // Tapping a colour tile must store the theme and also recolour the live preview, shown by
        // the panel background, the text colour and the drawn keys.
        tap(screen, R.id.color_palette, 1);

        assertEquals("normal", session.getType());
        assertEquals("#FFFFFF", session.getBackgroundColor());
        assertEquals(1, session.getThemeNo());
        assertEquals(Color.WHITE, ((ColorDrawable) screen.findViewById(R.id.keyboard_panel).getBackground()).getColor());
        assertEquals(Color.parseColor("#1565C0"), ((TextView) screen.findViewById(R.id.tv_text)).getCurrentTextColor());
        List<String> keys = draw((ZaawyngiKeyboardView_AI_ZK) screen.findViewById(R.id.keyboard)).ops;
        // substring(2) drops the alpha byte, so for example fce3f2fd becomes e3f2fd.
        assertEquals("e3f2fd", keys.get(0).substring(2)); // the 252 alpha aside
        assertEquals("q ff1565c0", keys.get(1));
        // Only the tapped tile shows its check mark; tile 0 stays unchecked.
        assertEquals(View.VISIBLE, tile(screen, R.id.color_palette, 1, R.id.checked).getVisibility());
        assertEquals(View.GONE, tile(screen, R.id.color_palette, 0, R.id.checked).getVisibility());

        ZaawyngiKeyboardView_AI_ZK sheet = sheetKeyboard();
        assertEquals(Color.WHITE, ((ColorDrawable) sheet.getBackground()).getColor());
        // The sheet's keyboard draws the same first-key fill as the preview keyboard.
        assertEquals(keys.get(0), draw(sheet).ops.get(0));

        // A second screen opened from the hub shows the stored background, so the theme is loaded
        // from the session and not only held by the first screen.
        AI_ZK_ColorThemeActivity reopened = open(NewMainActivity.class, R.id.color_themes, AI_ZK_ColorThemeActivity.class);
        assertEquals(Color.WHITE, ((ColorDrawable) reopened.findViewById(R.id.keyboard_panel).getBackground()).getColor());
    }

    // Fancy tile 2 is "private"; tile 1 has a drawable background and the hot_theme2 keys.
    @Test
    public void publicFancyThemeIsStoredAndPreviewedWhilePrivateStaysLocked() {
        AI_ZK_FancyThemeActivity screen = open(NewMainActivity.class, R.id.fancy_themes, AI_ZK_FancyThemeActivity.class);
        // The locked tile shows its lock image; tapping it leaves the type as normal and opens no
        // sheet.
        assertEquals(View.VISIBLE, tile(screen, R.id.color_palette, 2, R.id.image1).getVisibility());
        tap(screen, R.id.color_palette, 2);
        assertEquals("normal", session.getType());
        assertNull(ShadowDialog.getLatestDialog());

        // The public tile has no lock image, and tapping it stores the fancy type together with
        // its background and key drawable names.
        assertEquals(View.GONE, tile(screen, R.id.color_palette, 1, R.id.image1).getVisibility());
        tap(screen, R.id.color_palette, 1);
        assertEquals("fancy", session.getType());
        assertEquals("fancy_ixlatia5_aizawngi", session.getBackgroundColor());
        assertEquals("hot_theme2_key_normal", session.getNormalKeyColor());
        assertEquals(View.VISIBLE, tile(screen, R.id.color_palette, 1, R.id.checked).getVisibility());

        ZaawyngiKeyboardView_AI_ZK sheet = sheetKeyboard();
        // The top-left pixels of the sheet background and of the first key come from the theme's
        // drawables, and the label is drawn in white.
        assertEquals(0xff81c784, ((BitmapDrawable) sheet.getBackground()).getBitmap().getPixel(0, 0));
        List<String> keys = draw(sheet).ops;
        assertEquals("ff2e7d32", keys.get(0));
        assertEquals("1 ffffffff", keys.get(1));

        AI_Z_KCustomKeyboard.dname = null; // the custom theme editor has not run
        // The colour screen's keyboard must then show the fancy background chosen above.
        AI_ZK_ColorThemeActivity colours = open(NewMainActivity.class, R.id.color_themes, AI_ZK_ColorThemeActivity.class);
        assertEquals(0xff81c784, ((BitmapDrawable) colours.findViewById(R.id.keyboard).getBackground()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tappedFontIsStoredMarkedDrawnAndLoadedAgainAtStart() {
        AI_ZK_Fonts screen = open(MoretoolsNewActivity.class, R.id.fonts, AI_ZK_Fonts.class);
        // Tapping 12 and then 3 shows that a later tap replaces an earlier one; the row at 12
        // shows the adapter's readable font name.
        tap(screen, R.id.list, 12);
        assertEquals("fonts/itbulletin_medium.ttf", session.getFont());
        assertEquals("Font: It Bulletin", ((TextView) tile(screen, R.id.list, 12, R.id.tv_font)).getText().toString());
        tap(screen, R.id.list, 3);

        assertEquals("fonts/fofbb_reg.otf", session.getFont());
        // Only the selected row shows its overlay.
        assertEquals(View.VISIBLE, tile(screen, R.id.list, 3, R.id.overlay).getVisibility());
        assertEquals(View.GONE, tile(screen, R.id.list, 0, R.id.overlay).getVisibility());
        // The sheet keyboard must draw its labels with the chosen font file.
        assertEquals("fonts/fofbb_reg.otf", asset(draw(sheetKeyboard()).typeface));

        // Clearing the static typeface and running the application's onCreate again shows that the
        // font is reloaded from the session at startup.
        ZaawyngiKeyboardView_AI_ZK.typeface = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("fonts/fofbb_reg.otf", asset(ZaawyngiKeyboardView_AI_ZK.typeface));
    }

    @Test
    public void backFirstHidesThePanelThenReturnsHome() {
        AI_ZK_ColorThemeActivity screen = open(NewMainActivity.class, R.id.color_themes, AI_ZK_ColorThemeActivity.class);
        // The first back press only hides the keyboard panel and keeps the screen open; the second
        // goes to the main screen and finishes.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.keyboard_panel).getVisibility());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertEquals(NewMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
