/*
 * Builds a settings screen where the user picks one of five key background styles and a key alpha
 * value, and shows both on a preview keyboard. onCreateView inflates the layout and restores the
 * saved alpha into the seek bar and its label. It marks the saved style, then wires listeners that
 * store each new choice through the session manager and call selectOnly or setAlphaValue, which
 * redraw the preview. The preview's background comes from static fields on AI_Z_KCustomKeyboard,
 * where dname is read as a color string, a drawable name or an image URL depending on the color
 * and img flags. The preview keyboard is built from the qwerty XML and ignores every key event.
 */
package com.valrenex.unicode.translator.fragments_aizk;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_Z_KCustomKeyboard;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AI_ZK_CustomKeybaordButtonFragment_ extends Fragment {

    private View view;
    private KeyboardView zawangiKeyboardView;
    private GridView gridView;
    private ImageView hidekeyboard;
    private RelativeLayout opacity_card;
    /**
     * The two arrays are index-aligned: relativeLayouts[i] is the tappable tile for style
     * customkey_(i+1) and imageViews[i] is that tile's selection marker, and selectOnly walks both
     * with the same index.
     */
    private RelativeLayout[] relativeLayouts = new RelativeLayout[5];
    private ImageView[] imageViews = new ImageView[5];
    private AI_ZK_SessionManager sessionManager;
    SeekBar seekBar;
    private TextView number;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_custom_keybaord_button_ai_zk, container, false);
        sessionManager = new AI_ZK_SessionManager(getContext());


        hidekeyboard = view.findViewById(R.id.hidekeyboard);
        opacity_card = view.findViewById(R.id.opacity_card);

        Log.i("TAG", "onCreateView: " + sessionManager.getKeyBackground());

        // get alpha value
        seekBar = view.findViewById(R.id.call_interval_sb_on);
        number = view.findViewById(R.id.number);

        // The seek bar spans 0 to 1000. The saved alpha is set as progress before the change
        // listener is attached, so restoring it does not fire onProgressChanged or write the same
        // value back to the session.
        seekBar.setMin(0);
        seekBar.setMax(1000);

        number.setText(sessionManager.getKeyAlpha() + "");

        seekBar.setProgress(sessionManager.getKeyAlpha());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // This runs for every progress change, during a drag as well as on release. The
                // label and the stored alpha therefore follow the thumb live, and the start and
                // stop tracking callbacks have nothing to do.
                number.setText(progress + "");
                setAlphaValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });


        zawangiKeyboardView = view.findViewById(R.id.keyboard);
        // Toggles the preview keyboard between VISIBLE and GONE and swaps the arrow icon to match:
        // a hidden keyboard shows the up icon, a shown one the down icon.
        hidekeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (zawangiKeyboardView.getVisibility() == View.VISIBLE) {
                    zawangiKeyboardView.setVisibility(View.GONE);
                    hidekeyboard.setImageResource(R.drawable.ic_up_aizawngi);

                } else {
                    zawangiKeyboardView.setVisibility(View.VISIBLE);
                    hidekeyboard.setImageResource(R.drawable.ic_down_aizawngi);
                }
            }
        });


        relativeLayouts[0] = view.findViewById(R.id.main1);
        relativeLayouts[1] = view.findViewById(R.id.main2);
        relativeLayouts[2] = view.findViewById(R.id.main3);
        relativeLayouts[3] = view.findViewById(R.id.main4);
        relativeLayouts[4] = view.findViewById(R.id.main5);

        imageViews[0] = view.findViewById(R.id.selected1);
        imageViews[1] = view.findViewById(R.id.selected2);
        imageViews[2] = view.findViewById(R.id.selected3);
        imageViews[3] = view.findViewById(R.id.selected4);
        imageViews[4] = view.findViewById(R.id.selected5);

        String keyBackground = sessionManager.getKeyBackground();

        // Marks the tile for the saved style name. A name outside customkey_1 to customkey_5
        // matches no case and leaves every marker as the layout defines it.
        switch (keyBackground) {

            case "customkey_1":
                selectOnly(0);
                break;

            case "customkey_2":
                selectOnly(1);
                break;

            case "customkey_3":
                selectOnly(2);
                break;

            case "customkey_4":
                selectOnly(3);
                break;

            case "customkey_5":
                selectOnly(4);
                break;

        }


        // Each tile saves its style name before calling selectOnly, so the session already holds
        // the new value when selectOnly invalidates the preview.
        relativeLayouts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sessionManager.setKeyBackground("customkey_1");
                selectOnly(0);

            }
        });

        relativeLayouts[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sessionManager.setKeyBackground("customkey_2");

                selectOnly(1);


            }
        });

        relativeLayouts[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                sessionManager.setKeyBackground("customkey_3");

                selectOnly(2);


            }
        });

        relativeLayouts[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.setKeyBackground("customkey_4");
                selectOnly(3);


            }
        });

        relativeLayouts[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sessionManager.setKeyBackground("customkey_5");

                selectOnly(4);

            }
        });


        // The background is resolved in steps. dname is first tried as a complete color string
        // such as "#RRGGBB". Color.parseColor throws on anything else, and the catch then picks
        // the next reading from the static flags.
        try {

            zawangiKeyboardView.setBackgroundColor(Color.parseColor(AI_Z_KCustomKeyboard.dname));

        } catch (Exception e) {

            Log.i("TAG", "onCreateView: " + AI_Z_KCustomKeyboard.dname);

            // With the color flag set, dname holds hex digits without the "#". For example,
            // "ff0000" fails the first parse and succeeds here as "#ff0000".
            if (AI_Z_KCustomKeyboard.color) {

                zawangiKeyboardView.setBackgroundColor(Color.parseColor("#" + AI_Z_KCustomKeyboard.dname));

            } else {

                if (AI_Z_KCustomKeyboard.img == false) {


                    // With neither flag set, dname is looked up as a drawable resource name in
                    // this app's package.
                    int resId = getResources().getIdentifier(AI_Z_KCustomKeyboard.dname, "drawable", getActivity().getPackageName());

                    zawangiKeyboardView.setBackground(getActivity().getDrawable(resId));

                } else {

                    Log.i("TAG", "FontsFragment image name: " + AI_Z_KCustomKeyboard.img);

                    Bitmap bitmap = null;

                    String url = AI_Z_KCustomKeyboard.dname;

                    // With img set, dname is treated as a URL and its stream is decoded into a
                    // bitmap. On IOException the stack trace is printed, bitmap stays null, and
                    // the BitmapDrawable below is still built from it.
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

        // Uses the same qwerty layout and keyboard_normal resource as the other customization
        // tabs.
        ZawgyiKeyboard_AI_ZK aizawngiKeyboard = new ZawgyiKeyboard_AI_ZK(getContext(), R.xml.qwerty,R.integer.keyboard_normal);
        zawangiKeyboardView.setKeyboard(aizawngiKeyboard);


        // invalidateAllKeys marks every key for redraw, and invalidate schedules the view itself
        // to draw again with the current settings.
        zawangiKeyboardView.invalidateAllKeys();
        zawangiKeyboardView.invalidate();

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
     * Stores the new alpha first and then invalidates the preview, so the redraw comes after the
     * stored value has changed.
     */
    private void setAlphaValue(int progressChangedValue) {
        sessionManager.setKeyAlpha(progressChangedValue);

        zawangiKeyboardView.invalidate();
    }

    /**
     * Shows the marker for position with its rounded background and hides every other marker,
     * clearing its background. Only the matching branch invalidates the preview, so a position
     * outside 0 to 4 hides all five markers without a redraw.
     */
    private void selectOnly(int position) {
        for (int i = 0; i < relativeLayouts.length; i++) {
            if (i == position) {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setBackgroundResource(R.drawable.rounded_primary_aizawngi);

                zawangiKeyboardView.invalidate();
            } else {
                imageViews[i].setVisibility(View.GONE);
                imageViews[i].setBackgroundResource(0);
            }
        }
    }
}
