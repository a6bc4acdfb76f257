/*
 * Runs the custom keyboard builder from start to finish. The start screen sets the editor's static
 * choice fields from either a colour tile or a picked picture, then starts the editor. The
 * editor's tabs write key text colour, key background, alpha, font and sound to the session. Save
 * stores one entry in the shared list, made of six pipe-separated values followed by a picture
 * URL, and opens the saved collection. The picture test follows a device image from the content
 * picker, through every editor tab's preview, to the keyboard service's input view after the saved
 * entry is applied.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.keyboard.ZawgyiKeyboardService_AI_ZK;
import com.squareup.picasso.PicassoProvider;
import com.valrenex.unicode.translator.Models_aizk.AI_ZK_SharedPreference_;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AI_Z_KCustomKeyboardTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosePaletteColourEditEveryTabAndSave() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A one-slot array lets the lambda below pass out the player the code creates, because a
        // lambda cannot assign a local variable.
        MediaPlayer[] player = new MediaPlayer[1];
        // Every source reports a 100 ms clip with no prepare delay, so the shadow player can start
        // playing without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);

        AI_ZK_MakeCustomeThemeStart start = Robolectric.buildActivity(AI_ZK_MakeCustomeThemeStart.class).setup().get();
        idle();
        ((GridView) start.findViewById(R.id.colors)).performItemClick(null, 2, 0);
        // Colour tile 2 stores its hex code without the # and sets the colour flag, not the image
        // flag.
        assertEquals("263238", AI_Z_KCustomKeyboard.dname);
        assertTrue(AI_Z_KCustomKeyboard.color);
        assertFalse(AI_Z_KCustomKeyboard.img);
        Intent editorIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(AI_Z_KCustomKeyboard.class.getName(), editorIntent.getComponent().getClassName());

        AI_Z_KCustomKeyboard editor = Robolectric.buildActivity(AI_Z_KCustomKeyboard.class, editorIntent).setup().get();
        idle();
        AI_ZK_SessionManager session = new AI_ZK_SessionManager(editor);
        View keyboard = editor.findViewById(R.id.keyboard);
        // 0xFF263238 is that hex code with full alpha, applied as the preview keyboard's
        // background.
        assertEquals(0xFF263238, ((ColorDrawable) keyboard.getBackground()).getColor());

        // key colour tab: swatch 3 of the slider is red, then the wheel's OK keeps its colour
        View slider = editor.findViewById(R.id.color_slider);
        // x = width × 3.5 / 12 is the middle of the fourth of twelve equal swatches (index 3); for
        // example, on a 1200 px slider the touch lands at 350 px.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() * 3.5f / 12, 1, 0));
        assertEquals("#ffff0000", session.getSimpleyKeyTextColor());
        // Opening the colour wheel and pressing OK without touching it stores the wheel's colour,
        // replacing the slider's red.
        editor.findViewById(R.id.btnmore).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("#ff487fff", session.getSimpleyKeyTextColor());
        // The static field holds the same colour without the leading #.
        assertEquals("ff487fff", AI_Z_KCustomKeyboard.keyTextColor);

        // key button tab
        editor.findViewById(R.id.main3).performClick();
        assertEquals("customkey_3", session.getKeyBackground());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.selected3).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.selected1).getVisibility());
        ((SeekBar) editor.findViewById(R.id.call_interval_sb_on)).setProgress(500);
        assertEquals(500, session.getKeyAlpha());
        assertEquals("500", ((TextView) editor.findViewById(R.id.number)).getText().toString());

        // font and sound tabs
        GridView fonts = editor.findViewById(R.id.list);
        // The font list shows readable names, while tapping position 1 stores that font's asset
        // path.
        assertEquals("Font: It Bulletin", ((TextView) fonts.getAdapter().getView(12, null, fonts).findViewById(R.id.tv_font)).getText().toString());
        fonts.performItemClick(null, 1, 0);
        assertEquals("fonts/youmurdererbb.ttf", session.getFont());
        ((GridView) editor.findViewById(R.id.color_palette)).performItemClick(null, 2, 0);
        assertEquals("water", session.getSoundName());
        assertTrue(player[0].isPlaying());

        editor.findViewById(R.id.btn_save).performClick();
        List<?> saved = AI_ZK_SharedPreference_.getList(editor);
        assertEquals(1, saved.size());
        // split takes a regular expression, so the pipe is escaped; unescaped, it would match the
        // empty string and split between every character.
        String[] parts = ((String) saved.get(0)).split("\\|");
        assertEquals(Arrays.asList("#263238", "#ff487fff", "customkey_3", "500", "fonts/youmurdererbb.ttf", "water"),
                Arrays.asList(parts).subList(0, 6));
        // The seventh value is a URL to a picture of the preview keyboard, and its size must match
        // the view exactly.
        Bitmap picture = BitmapFactory.decodeStream(new URL(parts[6]).openStream());
        assertEquals(keyboard.getWidth(), picture.getWidth());
        assertEquals(keyboard.getHeight(), picture.getHeight());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(AI_ZK_CustomThemeCollection.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /**
     * Native graphics mode is needed so the PNG written and decoded below keeps its real magenta
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFromTheDeviceBecomesTheKeyboardBackground() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AI_ZK_MakeCustomeThemeStart start = Robolectric.buildActivity(AI_ZK_MakeCustomeThemeStart.class).setup().get();
        idle();
        start.findViewById(R.id.btn_pick_picture).performClick();
        Intent picker = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A cancelled pick starts no activity.
        shadowOf(start).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());

        // Writes a 40 × 20 magenta PNG to the cache directory, and returns its file URI as the
        // picker result.
        File picture = new File(start.getCacheDir(), "picked.png");
        Bitmap magenta = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            magenta.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(start).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked picture sets the image flag and clears the colour flag.
        assertTrue(AI_Z_KCustomKeyboard.img);
        assertFalse(AI_Z_KCustomKeyboard.color);
        AI_Z_KCustomKeyboard editor = Robolectric.buildActivity(AI_Z_KCustomKeyboard.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        // Every tab fragment's preview keyboard must show the picked picture as its background.
        for (Fragment tab : editor.getSupportFragmentManager().getFragments()) {
            Drawable background = tab.getView().findViewById(R.id.keyboard).getBackground();
            assertEquals(Color.MAGENTA, ((BitmapDrawable) background).getBitmap().getPixel(0, 0));
        }
        editor.findViewById(R.id.btn_save).performClick();

        AI_ZK_CustomThemeCollection collection = Robolectric.buildActivity(AI_ZK_CustomThemeCollection.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();
        ((GridView) collection.findViewById(R.id.color_palette)).performItemClick(null, 0, 0);
        // Creating the input view and starting input makes the service apply the stored theme, so
        // the input view's top-left pixel must be magenta.
        ZawgyiKeyboardService_AI_ZK service = Robolectric.setupService(ZawgyiKeyboardService_AI_ZK.class);
        View inputView = service.onCreateInputView();
        service.onStartInputView(new EditorInfo(), false);
        assertEquals(Color.MAGENTA, ((BitmapDrawable) inputView.getBackground()).getBitmap().getPixel(0, 0));
    }
}
