/*
 * Checks how the keyboard view paints keys from stored session settings. setUp lays out a qwerty
 * keyboard 320 pixels wide. Each test writes colours, alpha, theme type or font into the session,
 * then calls onDraw on a canvas that logs each key's background and label as text instead of
 * drawing them. Each key logs its background and then its label, so when every key has a
 * background, key i's background is at index 2i and its label at 2i+1.
 */
package com.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;


import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZaawyngiKeyboardView_AI_ZKTest {

    /** Notes each key background ("rect" RGB@alpha) and label ("text" ARGB) with its paint colour. */
    static class RecordingCanvas extends Canvas {
        final List<String> ops = new ArrayList<>();
        final List<Typeface> typefaces = new ArrayList<>();

        RecordingCanvas() {
            super(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(Rect r, Paint paint) {
            // Masking drops the alpha byte from the colour and the paint's alpha is logged after
            // '@', so an opaque 0xff112233 becomes "rect 112233@255".
            ops.add(String.format("rect %06x@%d", paint.getColor() & 0xffffff, paint.getAlpha()));
        }

        @Override
        public void drawRect(RectF r, Paint paint) {
            ops.add(String.format("rect %06x@%d", paint.getColor() & 0xffffff, paint.getAlpha()));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Labels keep the alpha byte, so a label painted #AA0000 logs as ffaa0000.
            ops.add(String.format("text %s %08x", text, paint.getColor()));
            typefaces.add(paint.getTypeface());
        }
    }

    private AI_ZK_SessionManager session;
    private ZaawyngiKeyboardView_AI_ZK view;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        session = new AI_ZK_SessionManager(context);
        view = new ZaawyngiKeyboardView_AI_ZK(context, Robolectric.buildAttributeSet().build());
        view.setKeyboard(new ZawgyiKeyboard_AI_ZK(context, R.xml.qwerty, R.integer.keyboard_normal));
        // The width is fixed and the height is left free, so the keyboard sets its own height;
        // layout then gives the view the size its key drawing uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private List<String> draw() {
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        return canvas.ops;
    }

    // qwerty: key 0 is "q", key 19 is shift (row 3 starts after 10 + 9 keys).
    @Test
    public void normalThemeUsesStoredColoursClampedAlphaAndShiftState() {
        // With the string "null" as key background, keys are filled with the stored key colours,
        // as the assertions below expect.
        session.setKeyBackground("null");
        session.setSimpleyKeyColor("#112233");
        session.setSpecialKeyColor("#445566");
        session.setSimpleyKeyTextColor("#AA0000");
        session.setSimpleyKeyTextColorModifiers("#00AA00");
        session.setStickeyKeyTextColor("#0000AA");
        // An alpha of 1000 is expected to come out as 255, the highest paint alpha.
        session.setKeyAlpha(1000);
        List<String> ops = draw();
        assertEquals("rect 112233@255", ops.get(0));
        assertEquals("text q ffaa0000", ops.get(1));
        // Shift is a special key: its fill is the special key colour and its unshifted label uses
        // the modifier text colour.
        assertEquals("rect 445566@255", ops.get(2 * 19));
        assertEquals("text ⇧ ff00aa00", ops.get(2 * 19 + 1));

        session.setKeyAlpha(100);
        // When shifted, letters are drawn in upper case and the shift label switches to the sticky
        // text colour.
        view.setShifted(true);
        ops = draw();
        assertEquals("rect 112233@100", ops.get(0));
        assertEquals("text Q ffaa0000", ops.get(1));
        assertEquals("text ⇧ ff0000aa", ops.get(2 * 19 + 1));
    }

    // Legacy graphics keeps a drawable's paint alpha apart from its colour, so only the colour is checked.
    @Test
    public void namedKeyBackgroundReplacesKeyColour() {
        session.setKeyBackground("customkey_3");
        assertTrue(draw().get(0).startsWith("rect 4caf50@"));
    }

    @Test
    public void fancyThemeDrawsNamedDrawablesAndFancyTextColours() {
        session.setType("fancy");
        // In the fancy type, key backgrounds come from drawable names and labels come from the
        // foreground colours.
        session.setNormalKeyColor("customkey_3");
        session.setSpecialNormalKeyColor("customkey_3");
        session.setForegroundColor("#123456");
        session.setSpecialKeyForegroundColor("#654321");
        List<String> ops = draw();
        assertTrue(ops.get(0).startsWith("rect 4caf50@"));
        assertEquals("text q ff123456", ops.get(1));
        assertEquals("text ⇧ ff654321", ops.get(2 * 19 + 1));

        // An unknown drawable name draws no background for that key, so its label becomes the
        // first logged op.
        session.setNormalKeyColor("no_such_drawable");
        assertEquals("text q ff123456", draw().get(0));
    }

    @Test
    public void labelsFollowTheStoredFont() {
        session.setFont("fonts/nonito.ttf");
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        // The view keeps the loaded typeface in a static field, and labels must be drawn with that
        // same object.
        Typeface nonito = ZaawyngiKeyboardView_AI_ZK.typeface;
        assertSame(nonito, canvas.typefaces.get(0));

        session.setFont("fonts/acetone.ttf");
        canvas = new RecordingCanvas();
        view.onDraw(canvas);
        // Changing the stored font must load a new typeface on the next draw.
        assertNotSame(nonito, ZaawyngiKeyboardView_AI_ZK.typeface);
        assertSame(ZaawyngiKeyboardView_AI_ZK.typeface, canvas.typefaces.get(0));
    }
}
