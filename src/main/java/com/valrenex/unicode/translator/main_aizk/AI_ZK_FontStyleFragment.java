/*
 * Shows a preview keyboard and a grid of bundled fonts, and saves the tapped font's asset path as
 * the keyboard font. The preview background comes from the static fields `dname`, `color` and
 * `img` of AI_Z_KCustomKeyboard. `dname` is first parsed as a color string. If that throws, the
 * flags decide how to read it: as a hex color without '#', as an image URL, or as a drawable
 * resource name. Three parallel arrays feed the font adapter, and a tap writes the matching path
 * through AI_ZK_SessionManager.
 */
package com.valrenex.unicode.translator.main_aizk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_Z_KCustomKeyboard;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_FontsAdapter;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AI_ZK_FontStyleFragment extends Fragment {
    /**
     * Created in onCreate, which runs before onCreateView, so it is ready when the grid's click
     * handler uses it.
     */
    AI_ZK_SessionManager sessionManager;
    GridView listView;
    View view;
    private KeyboardView latinKeyboardView;

    /**
     * Display labels for the grid, matched by index to fonts and fonts_list.
     */
    String[] fonts_names;
    /**
     * Typefaces loaded from assets, one per path in fonts_list.
     */
    Typeface[] fonts;
    /**
     * Asset paths; these exact strings are what get saved as the selected font.
     */
    String[] fonts_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new AI_ZK_SessionManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_main_ai_zk, container, false);
        listView = view.findViewById(R.id.list);
        latinKeyboardView = view.findViewById(R.id.keyboard);

        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or a color name; any exception,
            // including an unparsable string, falls into the catch below.
            latinKeyboardView.setBackgroundColor(Color.parseColor(AI_Z_KCustomKeyboard.dname));
        } catch (Exception e) {
            Log.i("TAG", "onCreateView: " + AI_Z_KCustomKeyboard.dname);
            if (AI_Z_KCustomKeyboard.color) {
                // Handles a hex value stored without its '#', e.g. "1dd4e3" fails above and
                // succeeds here as "#1dd4e3".
                latinKeyboardView.setBackgroundColor(Color.parseColor("#" + AI_Z_KCustomKeyboard.dname));
            } else if (AI_Z_KCustomKeyboard.img) {
                Log.i("TAG", "FontsFragment image name: " + AI_Z_KCustomKeyboard.img);
                Bitmap myBitmap = null;
                try {
                    // try-with-resources closes the stream; if an IOException occurs, myBitmap
                    // stays null.
                    try (InputStream in = new URL(AI_Z_KCustomKeyboard.dname).openConnection().getInputStream()) {
                        myBitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                BitmapDrawable d = new BitmapDrawable(getResources(), myBitmap);
                latinKeyboardView.setBackgroundDrawable(d);
            } else {
                // getIdentifier resolves a drawable by its resource name in this app's package and
                // returns 0 when no such drawable exists.
                int identifier = getResources().getIdentifier(AI_Z_KCustomKeyboard.dname, "drawable", getActivity().getPackageName());
                latinKeyboardView.setBackground(getActivity().getDrawable(identifier));
            }

        }

        // Turns off the per-key popup preview on this sample keyboard.
        latinKeyboardView.setPreviewEnabled(false);

        // Builds the keyboard layout from the qwerty XML with the keyboard_normal mode id.
        ZawgyiKeyboard_AI_ZK latinKeyboard = new ZawgyiKeyboard_AI_ZK(getContext(), R.xml.qwerty, R.integer.keyboard_normal);
        latinKeyboardView.setKeyboard(latinKeyboard);
        latinKeyboardView.invalidateAllKeys();
        // Every callback is empty, so key presses on this preview produce no input; the interface
        // requires all eight methods.
        latinKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
                // No action
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeLeft() {
                // No action
            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {
            }
        });


        // Names are shown by position next to fonts and fonts_list, so all three keep the same
        // 14 entries in the same order.
        fonts_names = new String[]{"Default", "You Murderer", "nonito", "Feast of Flesh", "fighting spirit", "Akaya Teliviga", "Dot Trail", "Josefin Sans", "Acetone", "Achieve It", "Blanchope", "Gold Girl", "It Bulletin", "Winter Candy"};
        // Each call reads one font file from assets while the view is created; the order follows
        // fonts_names.
        fonts = new Typeface[]{
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/default.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/youmurdererbb.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/nonito.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/fofbb_reg.otf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/fighting_spirit.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/akaya_teliviga.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/dot_trail.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/josefin_sans.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/acetone.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/achieveIt.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/blanchope_free.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/gold_girls.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/itbulletin_medium.ttf"),
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/winter_candy.otf")

        };
        // AI_ZK_Application later passes the saved string back to Typeface.createFromAsset, so
        // each entry must be a valid asset path.
        fonts_list = new String[]{"fonts/default.ttf", "fonts/youmurdererbb.ttf",
                "fonts/nonito.ttf", "fonts/fofbb_reg.otf",
                "fonts/fighting_spirit.ttf", "fonts/akaya_teliviga.ttf",
                "fonts/dot_trail.ttf", "fonts/josefin_sans.ttf", "fonts/acetone.ttf",
                "fonts/achieveIt.ttf", "fonts/blanchope_free.ttf",
                "fonts/gold_girls.ttf", "fonts/itbulletin_medium.ttf",
                "fonts/winter_candy.otf"};

        // The adapter gets the paths along with names and typefaces, presumably so it can compare
        // each cell with the stored font.
        AI_ZK_FontsAdapter fontsAdapter = new AI_ZK_FontsAdapter(fonts_list, fonts_names, fonts, getContext());
        listView.setAdapter(fontsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos,
                                    long id) {

                // pos indexes the same array order as the grid, e.g. tapping the third cell (pos
                // 2) stores "fonts/nonito.ttf".
                sessionManager.setFont(fonts_list[pos]);
                // Rebinds the grid cells so they are redrawn after the stored font changes.
                fontsAdapter.notifyDataSetChanged();
                // Redraws the preview keys after the new selection.
                latinKeyboardView.invalidateAllKeys();

            }
        });

        return view;
    }
}
