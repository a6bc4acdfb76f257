/*
 * Drives the input method service end to end under Robolectric. setUp binds an EditText's input
 * connection, creates the input view, puts it in a window and starts input. Tests then tap keys or
 * click the panel's buttons and check the editor text, the active keyboard, drawn pixels, sound,
 * vibration, the emoji panel and the launched settings screen. Session values written inside a
 * test apply on the next press; the background test restarts input so that the stored colour is
 * used.
 */
package com.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.GridView;

import com.ixlatia.emojes.EmojiconRecentsManager;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_ColorThemeActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_Helper;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_KeyboardState;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ZawgyiKeyboardService_AI_ZKTest {

    /** Stands in for the editor the system would bind. */
    public static class BoundService extends ZawgyiKeyboardService_AI_ZK {
        /**
         * Set in setUp before the input view is created, so every commit and delete from the
         * service lands in the test's EditText.
         */
        InputConnection connection;

        @Override
        public InputConnection getCurrentInputConnection() {
            return connection;
        }
    }

    private BoundService service;
    private EditText editor;
    private View inputView;
    private AI_ZK_SessionManager session;

    @Before
    public void setUp() {
        service = Robolectric.setupService(BoundService.class);
        session = new AI_ZK_SessionManager(service);
        editor = new EditText(service);
        // A plain EditorInfo is enough for the EditText to return a connection that edits its own
        // text.
        service.connection = editor.onCreateInputConnection(new EditorInfo());
        inputView = service.onCreateInputView();
        // The host can't attach the service's own input window, so the input view goes into a window of its own.
        ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).addView(inputView,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Input starts after the view is attached; idling then runs any start-up work posted to
        // the main looper.
        service.onStartInputView(new EditorInfo(), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the key with this code on the keyboard view, as a finger does (key previews stay on). */
    private void press(int code) {
        ZaawyngiKeyboardView_AI_ZK view = inputView.findViewById(R.id.keyboard);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Keys are matched by their first code, so letters are passed as chars and special
            // keys as Keyboard constants.
            if (key.codes[0] == code) {
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                // Coordinates are relative to the keyboard view, at the key's centre; the up comes
                // 50 ms after the down, which makes a plain tap and not a long press.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // Idling between down and up runs whatever the view posted on the down before the
                // release is handled.
                shadowOf(Looper.getMainLooper()).idle();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A code that is not on the current keyboard fails the test rather than quietly typing
        // nothing.
        throw new AssertionError("no key " + code);
    }

    @Test
    public void keysTypeShiftDeleteAndSwitchMode() {
        ZaawyngiKeyboardView_AI_ZK view = inputView.findViewById(R.id.keyboard);
        assertSame(AI_ZK_KeyboardState.keyboard, view.getKeyboard());
        assertTrue(view.isPreviewEnabled());
        // Shift applies only to the next letter: "h" comes out upper case and "i" lower case, as
        // the final text shows.
        press(Keyboard.KEYCODE_SHIFT);
        press('h');
        press('i');
        press(' ');
        // Mode change swaps the view's keyboard for the phone keyboard, and pressing it again
        // swaps back.
        press(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(AI_ZK_KeyboardState.phoneKeyboard, view.getKeyboard());
        press('1');
        press(' ');
        assertEquals("Hi 1 ", editor.getText().toString());
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("Hi 1", editor.getText().toString());
        press(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(AI_ZK_KeyboardState.keyboard, view.getKeyboard());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedBackgroundShowsBetweenTheKeys() {
        session.setBackgroundColor("#FFFFFF");
        // Input is restarted after the colour is stored, so the view is set up again with it.
        service.onStartInputView(new EditorInfo(), false);
        Bitmap bitmap = Bitmap.createBitmap(inputView.getWidth(), inputView.getHeight(), Bitmap.Config.ARGB_8888);
        inputView.draw(new Canvas(bitmap));
        View view = inputView.findViewById(R.id.keyboard);
        Keyboard.Key q = ((ZaawyngiKeyboardView_AI_ZK) view).getKeyboard().getKeys().get(0);
        // q.x + q.width is the first column to the right of the q key, the gap before the next
        // key; adding the keyboard view's top turns key y into input view coordinates.
        assertEquals(Color.WHITE, bitmap.getPixel(q.x + q.width, view.getTop() + q.y + q.height / 2));
    }

    @Test
    public void keyPressPlaysStoredSoundAndVibrates() {
        final ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // Every media source is reported as 100 ms long, so players created from raw resources can
        // be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        // Sound is off by default, so the first press creates no player.
        press('a');
        assertNull(created[0]);

        session.setSound(true);
        session.setSoundName("piano");
        session.setVibration(true);
        press('a');
        // The stored sound name picks the raw resource with the same name.
        assertEquals(R.raw.piano, created[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, created[0].getState());
        ShadowVibrator vibrator = shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void emojiPagesCommitAndFillRecents() {
        View emojicons = inputView.findViewById(R.id.emojicons_keyboard);
        inputView.findViewById(R.id.btn_insert_emoticon).performClick();
        assertEquals(View.VISIBLE, emojicons.getVisibility());
        assertEquals(View.GONE, inputView.findViewById(R.id.keyboard).getVisibility());

        GridView page = emojicons.findViewById(R.id.Emoji_GridView);
        assertEquals(21, page.getAdapter().getCount());
        // Each page click commits its item at the cursor, so the editor text is the two picks in
        // order, ":-P" first.
        page.getAdapter().getView(1, null, page).performClick();
        emojicons.findViewById(R.id.btn_long_emoticons).performClick();
        page = emojicons.findViewById(R.id.Emoji_GridView);
        assertEquals(42, page.getAdapter().getCount());
        page.getAdapter().getView(3, null, page).performClick();
        assertEquals(":-Pᕕ( ᐛ )ᕗ", editor.getText().toString());

        emojicons.findViewById(R.id.btn_emoji_recents).performClick();
        page = emojicons.findViewById(R.id.Emoji_GridView);
        // Recents now holds both picks; tapping position 1 commits ":-P" again and the recents
        // list is expected to put it first.
        assertEquals(2, page.getAdapter().getCount());
        page.getAdapter().getView(1, null, page).performClick();
        assertEquals(":-Pᕕ( ᐛ )ᕗ:-P", editor.getText().toString());
        assertEquals(":-P", EmojiconRecentsManager.getInstance(service).getRecents().get(0).getEmoji());

        emojicons.findViewById(R.id.btn_emoji_abc).performClick();
        assertEquals(View.GONE, emojicons.getVisibility());
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.keyboard).getVisibility());
    }

    @Test
    public void settingsButtonOpensThemesAsNewTask() {
        // The flag is static and outlives the test, so it is cleared before and after to keep
        // other tests from seeing it.
        AI_ZK_Helper.isFromKeyboardSetting = false;
        inputView.findViewById(R.id.btn_settings).performClick();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AI_ZK_ColorThemeActivity.class.getName(), started.getComponent().getClassName());
        // A service has no activity task of its own, so launching an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(AI_ZK_Helper.isFromKeyboardSetting);
        AI_ZK_Helper.isFromKeyboardSetting = false;
    }
}
