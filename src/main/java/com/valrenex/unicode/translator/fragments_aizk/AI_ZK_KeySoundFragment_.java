/*
 * Shows a preview keyboard that takes no touches and a grid of key sounds. Tapping a sound stores
 * its name in the session and plays it once. The preview background is chosen from the static
 * AI_Z_KCustomKeyboard fields: a color flag means dname is hex digits, an img flag means it is a
 * URL, and otherwise it is a drawable name. The grid adapter receives the display labels and the
 * raw resource names, and item positions index both arrays.
 */
package com.valrenex.unicode.translator.fragments_aizk;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.keyboard.ZaawyngiKeyboardView_AI_ZK;
import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.activity_aizk.AI_Z_KCustomKeyboard;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_SoundsAdapter;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AI_ZK_KeySoundFragment_ extends Fragment {

    private View view;
    private ZaawyngiKeyboardView_AI_ZK latinKeyboardView;

    String[] sounds ;
    String[] sound_names;
    AI_ZK_SessionManager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view                        = inflater.inflate( R.layout.fragment_key_sound_ai_zk, container, false );
        sessionManager               = new AI_ZK_SessionManager(getContext());


        latinKeyboardView            = view.findViewById(R.id.keyboard);

        // The preview shows the chosen background behind the keys, as on the other tabs.
        if (AI_Z_KCustomKeyboard.color) {
            // dname holds hex digits without the "#", so the prefix is added before parsing.
            latinKeyboardView.setBackgroundColor(Color.parseColor("#" + AI_Z_KCustomKeyboard.dname));
        } else if (AI_Z_KCustomKeyboard.img) {
            // dname is fetched as a URL and decoded into a bitmap. On IOException the stack trace
            // is printed and the view keeps the background from its layout.
            try (InputStream in = new URL(AI_Z_KCustomKeyboard.dname).openConnection().getInputStream()) {
                latinKeyboardView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // dname is looked up as a drawable resource name in this app's package.
            latinKeyboardView.setBackground(getActivity().getDrawable(getResources().getIdentifier(
                    AI_Z_KCustomKeyboard.dname, "drawable", getActivity().getPackageName())));
        }
        latinKeyboardView.setPreviewEnabled(false);
        latinKeyboardView.setKeyboard(new ZawgyiKeyboard_AI_ZK(getContext(), R.xml.qwerty, R.integer.keyboard_normal));
        // Display only: the preview takes no touches.
        latinKeyboardView.setOnTouchListener((v, event) -> true);


        ///
        /// Initialize the sound grid
        ///
        GridView gridview = view.findViewById(R.id.color_palette);

        // The two arrays are index-aligned, with seven entries each: sounds[i] is a raw resource
        // name and sound_names[i] its label. The tapped grid position indexes sounds directly.
        sounds  = new String[] { "default_sound","tick", "water","water2", "piano", "key_drop", "switch_btn" };
        sound_names  = new String[] { "Default","Tick", "Wood","Water Drop", "Piano Button", "Key Drop", "Switch" };

        AI_ZK_SoundsAdapter soundsAdapter = new AI_ZK_SoundsAdapter(getContext(), sound_names, sounds);
        gridview.setAdapter(soundsAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {


                // Asks the grid to redraw its cells before the new sound name is stored.
                soundsAdapter.notifyDataSetChanged();

                // The name is saved and then read back from the session to look up the raw
                // resource id, so the sound that plays is the one just stored.
                sessionManager.setSoundName(sounds[position]);

                int rawresID = getResources().getIdentifier(sessionManager.getSoundName(), "raw", getContext().getPackageName());

                // Each tap creates a new player. The completion listener releases it once playback
                // ends, so repeated taps do not leave finished players holding resources.
                MediaPlayer mp = MediaPlayer.create(getContext(),rawresID );
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });


            }
        });



        return view;
    }




}
