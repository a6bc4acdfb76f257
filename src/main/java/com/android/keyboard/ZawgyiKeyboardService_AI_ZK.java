/*
 * Runs the input method. onCreateInputView inflates the panel, builds both Keyboard layouts into
 * the static AI_ZK_KeyboardState fields and wires the emoji, abc and settings buttons.
 * onStartInputView re-applies the icon colour, the background and the preview setting each time
 * input starts. The OnKeyboardActionListener callbacks turn key codes into InputConnection edits.
 * sessionManager and the views are assigned only in onCreateInputView, so every later callback
 * depends on it having run first.
 */
package com.android.keyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import com.ixlatia.emojes.EmojiconsKeyboard;
import com.ixlatia.emojes.OnEmojiconClickedListener;
import com.ixlatia.emojes.emoji.Emojicon;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_ZK_ColorThemeActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_Helper;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_KeyboardState;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The input method: letters (R.xml.qwerty) and symbols (R.xml.other) under a bar with the emoji
 * and settings buttons; sound, vibration, key previews and colours come from the session.
 */
public class ZawgyiKeyboardService_AI_ZK extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Assigned in onCreateInputView. onStartInputView and onPress use it without a null check.
     */
    private AI_ZK_SessionManager sessionManager;
    private View inputView;
    private ZaawyngiKeyboardView_AI_ZK keyboardView;
    private EmojiconsKeyboard emojiconsKeyboard;
    private ImageView btnEmoji, btnSettings;

    @Override
    public View onCreateInputView() {
        sessionManager = new AI_ZK_SessionManager(this);
        inputView = getLayoutInflater().inflate(R.layout.keyboard_input_ai_zk, null);
        keyboardView = inputView.findViewById(R.id.keyboard);
        emojiconsKeyboard = inputView.findViewById(R.id.emojicons_keyboard);
        btnEmoji = inputView.findViewById(R.id.btn_insert_emoticon);
        btnSettings = inputView.findViewById(R.id.btn_settings);

        // Kept in static state, so MODE_CHANGE can tell the two layouts apart by identity. Each
        // new input view replaces both instances.
        AI_ZK_KeyboardState.keyboard = new ZawgyiKeyboard_AI_ZK(this, R.xml.qwerty, R.integer.keyboard_normal);
        AI_ZK_KeyboardState.phoneKeyboard = new ZawgyiKeyboard_AI_ZK(this, R.xml.other, R.integer.keyboard_normal);
        keyboardView.setKeyboard(AI_ZK_KeyboardState.keyboard);
        keyboardView.setOnKeyboardActionListener(this);

        btnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmoticons(true);
            }
        });
        emojiconsKeyboard.findViewById(R.id.btn_emoji_abc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmoticons(false);
            }
        });
        // Text is committed first, then the emoticon is recorded in recents. Recording happens
        // even when there is no input connection.
        emojiconsKeyboard.onEmojiconClickedListener = new OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    // A cursor position of 1 leaves the cursor just after the inserted text.
                    ic.commitText(emojicon.getEmoji(), 1);
                }
                emojiconsKeyboard.addRecentEmoji(ZawgyiKeyboardService_AI_ZK.this, emojicon);
            }
        };
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the theme screen's back press leave instead of opening the app's home.
                AI_ZK_Helper.isFromKeyboardSetting = true;
                Intent intent = new Intent(ZawgyiKeyboardService_AI_ZK.this, AI_ZK_ColorThemeActivity.class);
                // Required because the activity is started from a service context rather than from
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Unlike the background, the icon colour must already include '#', or parseColor throws
        // IllegalArgumentException.
        int iconColor = Color.parseColor(sessionManager.getIconColor());
        btnEmoji.setColorFilter(iconColor);
        btnSettings.setColorFilter(iconColor);
        // The stored background is a colour (with or without '#'), a drawable name or an image URL.
        String background = sessionManager.getBackgroundColor();
        // A drawable name is tried first, because names would not parse as colours.
        int backgroundId = getResources().getIdentifier(background, "drawable", getPackageName());
        if (backgroundId != 0) {
            inputView.setBackgroundResource(backgroundId);
        } else {
            try {
                // A bare hex value such as "FF0000" gets '#' prepended before parsing.
                inputView.setBackgroundColor(Color.parseColor(background.startsWith("#") ? background : "#" + background));
            } catch (IllegalArgumentException notAColour) {
                // Text that is neither a drawable name nor a colour is opened as a URL, including
                // file URIs of copied pictures. A malformed URL throws MalformedURLException, an
                // IOException, so the background stays unchanged.
                try (InputStream in = new URL(background).openConnection().getInputStream()) {
                    inputView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
                } catch (IOException ignored) {
                }
            }
        }
        // Reapplied on every start, so a switch changed in the settings screen takes effect the
        // next time the keyboard opens.
        keyboardView.setPreviewEnabled(sessionManager.getPopup());
        // Forces onDraw for every key, which re-reads the theme.
        keyboardView.invalidateAllKeys();
    }

    /**
     * Exactly one of the emoji panel and the key panel is visible afterwards.
     */
    private void showEmoticons(boolean show) {
        emojiconsKeyboard.setVisibility(show ? View.VISIBLE : View.GONE);
        keyboardView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPress(int primaryCode) {
        // A new MediaPlayer is made for each press and releases itself when playback completes.
        // MediaPlayer.create returns null when the sound name resolves to no playable resource,
        // and then nothing plays.
        if (sessionManager.getSound()) {
            int soundId = getResources().getIdentifier(sessionManager.getSoundName(), "raw", getPackageName());
            MediaPlayer mediaPlayer = MediaPlayer.create(this, soundId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
        }
        if (sessionManager.getVibration()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 25 ms single pulse at the device's default strength.
            vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // Without a focused editor there is nowhere to send text, so the key is ignored.
        if (ic == null) {
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // With no selection, one character before the cursor is deleted. Otherwise
                // committing an empty string replaces the selected text.
                if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                    ic.deleteSurroundingText(1, 0);
                } else {
                    ic.commitText("", 1);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                keyboardView.setShifted(!keyboardView.isShifted());
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // Toggles between the two layouts by comparing them by identity.
                keyboardView.setKeyboard(keyboardView.getKeyboard() == AI_ZK_KeyboardState.keyboard
                        ? AI_ZK_KeyboardState.phoneKeyboard : AI_ZK_KeyboardState.keyboard);
                break;
            case '\n':
                // For '\n', sendKeyChar sends an Enter key event rather than committing the
                // character as text.
                sendKeyChar('\n');
                break;
            default:
                // The cast keeps the low 16 bits, so each code is committed as a single UTF-16
                // unit.
                char code = (char) primaryCode;
                // Shift applies to the next letter only.
                if (keyboardView.isShifted() && Character.isLetter(code)) {
                    code = Character.toUpperCase(code);
                    // Clearing shift here makes it a one-shot modifier for letters. Non-letters
                    // leave it on.
                    keyboardView.setShifted(false);
                }
                ic.commitText(String.valueOf(code), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    /**
     * Empty bodies that the listener interface requires.
     */
    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
