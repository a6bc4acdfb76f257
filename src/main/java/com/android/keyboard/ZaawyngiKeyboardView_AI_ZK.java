/*
 * Paints each key of the attached Keyboard by hand, reading the theme from a new
 * AI_ZK_SessionManager on every draw so that saved changes show on the next redraw. The label
 * typeface is cached in two static fields that all instances share. A "fancy" theme picks one
 * drawable per key from its modifier and pressed state. Any other theme uses one named background
 * drawable or, when there is none, a flat colour, and both get the clamped alpha.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

/**
 * Draws every key itself from the values stored in AI_ZK_SessionManager, read again on each draw.
 */
public class ZaawyngiKeyboardView_AI_ZK extends KeyboardView {

    /**
     * Stays null until a font loads, and a null typeface makes the paint use the default one.
     */
    public static Typeface typeface;
    /**
     * Holds the font name of the last load attempt. It is set before loading, so a name that fails
     * to load is not retried on every draw.
     */
    private static String loadedFont;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int keyGap;

    public ZaawyngiKeyboardView_AI_ZK(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Two density-independent pixels converted to pixels, e.g. 6 at density 3. Keys are inset
        // by this on each side, leaving 12 pixels between neighbours.
        keyGap = (int) (2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        AI_ZK_SessionManager sessionManager = new AI_ZK_SessionManager(getContext());
        String font = sessionManager.getFont();
        if (!font.equals(loadedFont)) {
            loadedFont = font;
            try {
                // If the load fails, the previous typeface is kept.
                typeface = Typeface.createFromAsset(getContext().getAssets(), font);
            } catch (RuntimeException ignored) {
            }
        }
        boolean fancy = "fancy".equals(sessionManager.getType());
        // The alpha is stored unbounded (a 0..1000 slider, 252 from the palettes).
        int alpha = Math.max(0, Math.min(255, sessionManager.getKeyAlpha()));
        // Resolved once per draw rather than once per key. It is null when no drawable has the
        // stored name, and that selects the flat-colour branch below.
        Drawable keyBackground = fancy ? null : drawableNamed(sessionManager.getKeyBackground());

        for (Keyboard.Key key : keyboard.getKeys()) {
            // Key coordinates are relative to the keyboard, so they are shifted by the view
            // padding and then shrunk by keyGap. For example, a 100x150 key at 0,0 with no padding
            // and a gap of 6 becomes 6,6 to 94,144.
            bounds.set(key.x, key.y, key.x + key.width, key.y + key.height);
            bounds.offset(getPaddingLeft(), getPaddingTop());
            bounds.inset(keyGap, keyGap);
            int textColor;
            if (fancy) {
                // One of four stored drawable names is chosen from modifier × pressed. An unknown
                // name draws no background.
                Drawable drawable = drawableNamed(key.modifier
                        ? (key.pressed ? sessionManager.getSpecialPressedKeyColor() : sessionManager.getSpecialNormalKeyColor())
                        : (key.pressed ? sessionManager.getPressedKeyColor() : sessionManager.getNormalKeyColor()));
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.draw(canvas);
                }
                textColor = Color.parseColor(key.modifier
                        ? sessionManager.getSpecialKeyForegroundColor() : sessionManager.getForegroundColor());
            } else {
                if (keyBackground != null) {
                    keyBackground.setBounds(bounds);
                    keyBackground.setAlpha(alpha);
                    keyBackground.draw(canvas);
                } else {
                    paint.setColor(Color.parseColor(key.modifier
                            ? sessionManager.getSpecialKeyColor() : sessionManager.getSimpleyKeyColor()));
                    paint.setAlpha(alpha);
                    canvas.drawRect(bounds, paint);
                }
                // A sticky key that is on takes precedence over the modifier text colour.
                textColor = Color.parseColor(key.sticky && key.on ? sessionManager.getStickeyKeyTextColor()
                        : key.modifier ? sessionManager.getSimpleyKeyTextColorModifiers()
                        : sessionManager.getSimpleyKeyTextColor());
            }
            if (key.label != null) {
                String label = key.label.toString();
                if (keyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase();
                }
                paint.setColor(textColor);
                paint.setTypeface(typeface);
                // Text size follows key height. A 150-pixel key gets 67.5 for a single character
                // and 45 for a longer label.
                paint.setTextSize(key.height * (label.length() > 1 ? 0.3f : 0.45f));
                // Ascent is negative and descent is positive, so subtracting their average centres
                // the glyphs vertically. With ascent -50 and descent 14, the baseline sits 18
                // pixels below the centre.
                canvas.drawText(label, bounds.exactCenterX(),
                        bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }

    /**
     * Returns null when getIdentifier finds no drawable of that name. mutate gives the result its
     * own state, so the bounds and alpha set here stay off other users of the same resource.
     */
    private Drawable drawableNamed(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return id == 0 ? null : getContext().getDrawable(id).mutate();
    }
}
