/*
 * Lets the user set the key text color on a preview keyboard, either from a color slider or from a
 * color-picker dialog opened by the more button. Each choice is turned into "#" plus
 * Integer.toHexString of the color. It is written to three session settings, for simple key text,
 * modifier key text and sticky key text, and then the preview is invalidated. The preview
 * background is resolved from the static AI_Z_KCustomKeyboard fields: first as a full color
 * string, then by the color and img flags as hex digits, an image URL or a drawable name. The
 * preview keyboard ignores all key events.
 */
package com.valrenex.unicode.translator.fragments_aizk;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.naz013.colorslider.ColorSlider;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_Z_KCustomKeyboard;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AI_ZK_FontColorFragment_ extends Fragment {

    private View view;
    private KeyboardView zawangiKeyboardView;
    private AI_ZK_SessionManager sessionManager;
    private ColorSlider colorSlider;
    private Button btnmore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view                        = inflater.inflate( R.layout.fragment_font_color_ai_zk, container, false );

        sessionManager               = new AI_ZK_SessionManager(getContext());

        zawangiKeyboardView         = view.findViewById(R.id.keyboard );

        colorSlider                 = view.findViewById(R.id.color_slider);
        btnmore                     = view.findViewById(R.id.btnmore);

        // The more button opens the full color-picker dialog as an alternative to the slider's
        // fixed swatches.
        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog();


            }
        });

        colorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position ,int color) {

                // Integer.toHexString of a packed ARGB int yields up to eight lowercase digits
                // with alpha first and leading zeros dropped. For example, opaque 0xFF487FFF
                // becomes "ff487fff" and is stored as "#ff487fff". All three settings get the same
                // string.
                sessionManager.setSimpleyKeyTextColor("#"+Integer.toHexString(color));
                sessionManager.setSimpleyKeyTextColorModifiers("#"+Integer.toHexString(color));
                sessionManager.setStickeyKeyTextColor("#"+Integer.toHexString(color));

                // Redraws the preview after the three stored colors change.
                zawangiKeyboardView.invalidate();

            }
        });


        // The first attempt reads dname as a full color string. Color.parseColor throws on any
        // other form, which sends control into the flag checks below.
        try {

            zawangiKeyboardView.setBackgroundColor(Color.parseColor(AI_Z_KCustomKeyboard.dname));

        } catch (Exception e) {

            Log.i("TAG", "onCreateView: " + AI_Z_KCustomKeyboard.dname);

            if (AI_Z_KCustomKeyboard.color) {

                // The color flag means dname holds bare hex digits, so "#" is prefixed before
                // parsing.
                zawangiKeyboardView.setBackgroundColor(Color.parseColor("#" + AI_Z_KCustomKeyboard.dname));

            } else {

                if (AI_Z_KCustomKeyboard.img == false) {


                    // With neither flag set, dname is resolved as a drawable name in this app's
                    // package.
                    int resId = getResources().getIdentifier(AI_Z_KCustomKeyboard.dname, "drawable", getActivity().getPackageName());

                    zawangiKeyboardView.setBackground(getActivity().getDrawable(resId));

                } else {

                    Log.i("TAG", "FontsFragment image name: " + AI_Z_KCustomKeyboard.img);

                    Bitmap bitmap = null;

                    String url = AI_Z_KCustomKeyboard.dname;

                    // With img set, dname is a URL whose stream is decoded into a bitmap. On
                    // IOException the stack trace is printed, bitmap stays null, and the drawable
                    // is still built from it.
                    try {

                        try (InputStream in = new URL(url).openConnection().getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    final BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);


                    zawangiKeyboardView.setBackgroundDrawable(bg);

                }

            }


        }

        zawangiKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons

        ZawgyiKeyboard_AI_ZK aizawngiKeyboard = new ZawgyiKeyboard_AI_ZK(getContext(), R.xml.qwerty,R.integer.keyboard_normal);
        zawangiKeyboardView.setKeyboard(aizawngiKeyboard);

        // Marks every key for redraw so the freshly set keyboard is drawn with the current
        // settings.
        zawangiKeyboardView.invalidateAllKeys();

        // Preview only: key events are ignored
        zawangiKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {


            }

            @Override
            public void onPress(int i) {

            }

            @Override
            public void onRelease(int i) {

            }

            @Override
            public void onText(CharSequence charSequence) {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {

            }
        });


        return view;
    }

    /**
     * Opens a flower-style color wheel with density 12. It always starts at the fixed initial
     * color, not the stored key text color. Picking a color in the wheel only logs it. Only OK
     * stores the color and redraws the preview. Cancel does nothing, so the saved colors stay as
     * they were.
     */
    public void showDialog()
    {
        final int initialColor = Color.parseColor("#487FFF");

        ColorPickerDialogBuilder
                .with(getContext())
                .setTitle("Choose color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                        Log.i("TAG", "onColorSelected: "+Integer.toHexString(selectedColor));


                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                        Log.i("TAG", "onColorSelectedOK: "+Integer.toHexString(selectedColor));


                        // The static keyTextColor receives the bare hex digits, while the three
                        // session settings below receive the same digits with a leading "#".
                        AI_Z_KCustomKeyboard.keyTextColor = Integer.toHexString(selectedColor);

                        sessionManager.setSimpleyKeyTextColor("#"+Integer.toHexString(selectedColor));
                        sessionManager.setSimpleyKeyTextColorModifiers("#"+Integer.toHexString(selectedColor));
                        sessionManager.setStickeyKeyTextColor("#"+Integer.toHexString(selectedColor));

                        zawangiKeyboardView.invalidate();


                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();


    }

}
