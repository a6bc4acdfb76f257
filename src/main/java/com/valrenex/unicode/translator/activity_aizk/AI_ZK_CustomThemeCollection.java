/*
 * Shows the user's saved custom keyboard themes in a grid and lets the user apply and preview one.
 * The themes are read from a stored list of '|'-separated strings and split into seven parallel
 * lists, in reverse of the stored order. Tapping a cell copies that theme's fields into the
 * session manager and then opens a bottom sheet with a keyboard preview whose background is read
 * back from the session. A toolbar menu item opens the theme-creation screen. Back navigation ends
 * the whole process when a static helper flag marks the visit as coming from keyboard settings.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.keyboard.ZaawyngiKeyboardView_AI_ZK;
import com.android.keyboard.ZawgyiKeyboard_AI_ZK;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valrenex.unicode.translator.Models_aizk.AI_ZK_SharedPreference_;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_UserCustomThemeAdapter_;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_Helper;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AI_ZK_CustomThemeCollection extends AppCompatActivity{


    AI_ZK_SharedPreference_ sharedPreference;
    Toolbar toolbar;
    AI_ZK_UserCustomThemeAdapter_ colorPaletteAdapter;

    /**
     * These lists are filled in step, so index i in each list belongs to the same saved theme. The
     * click handler reads every list at one position, so they must stay the same length.
     */
    ArrayList<String> mBackgroundColor;
    ArrayList<String> mSimpleKeyTextColor;
    ArrayList<String> mKeyBackground;
    ArrayList<String> mFonts;
    ArrayList<String> mSoundName;
    ArrayList<String> mKeyAlpha;
    ArrayList<String> mThemes;
    AI_ZK_SessionManager sessionManager;

    private BottomSheetDialog dialog;
    private LinearLayout inputViewAdds = null;
    private TextView tv_text;
    private ImageView btnMic,btn_transliteration,btnSettings,btnEmoji;
    Button btnLanguage;
    private RelativeLayout relativeLayout ;
    PackageManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom_themeactivity_ai_zk);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        sessionManager = new AI_ZK_SessionManager(this);
        sharedPreference = new AI_ZK_SharedPreference_();

        relativeLayout = findViewById(R.id.emptylayout);


        pm = getPackageManager();

        // This runs after relativeLayout is assigned, because initializeArray hides that
        // empty-state layout when themes exist.
        initializeArray();

    }


    /**
     * Builds the parallel lists from the stored theme strings and, only if at least one theme
     * exists, sets up the grid adapter and the click handler.
     */
    private void initializeArray() {

        mBackgroundColor = new ArrayList<String>();
        mSimpleKeyTextColor = new ArrayList<String>();
        mKeyBackground = new ArrayList<String>();
        mKeyAlpha = new ArrayList<String>();
        mFonts = new ArrayList<String>();
        mSoundName = new ArrayList<String>();
        mThemes = new ArrayList<String>();

        //default supported themes names
        String[] colorThemeName = {"White", "Black Acqua", "Black Shadow", "Green Spring", "White & Blue",
                "Rang Black", "Pure Black", "Red & Black", "Cool Black Orange", "Pure Brown", "Red & Black",
                "Marble Red", "white & Orange", "Baby Pink"};

        // The stored list is raw and may be null. A null or empty list skips parsing, leaves the
        // lists empty and keeps the empty layout visible.
        List list  = AI_ZK_SharedPreference_.getList(this);

        if (list != null && list.size() > 0) {

            // Reversing means the last stored entry fills position 0 of every list and appears
            // first in the grid.
            Collections.reverse(list);

            for (int i =0; i< list.size();i++){

                // saved theme entries are '|'-separated fields
                String  parts[] = ((String) list.get(i)).split("\\|");

                mBackgroundColor.add(parts[0]);
                mSimpleKeyTextColor.add(parts[1]);
                mKeyBackground.add(parts[2]);
                mKeyAlpha.add(parts[3]);
                mFonts.add(parts[4]);
                mSoundName.add(parts[5]);
                mThemes.add(parts[6]);
            }
        }

        GridView colorThemeList = findViewById(R.id.color_palette);

        // With no themes, no adapter or item listener is attached, so the grid stays empty and
        // cannot be clicked.
        if (mThemes.size() > 0) {
            relativeLayout.setVisibility(View.GONE);
            colorPaletteAdapter = new AI_ZK_UserCustomThemeAdapter_(this, mBackgroundColor,mThemes, colorThemeName);
            colorThemeList.setAdapter(colorPaletteAdapter);
            colorThemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Sets the type to "normal" before copying the saved fields into the session.
                    sessionManager.setType("normal");
                    sessionManager.setBackgroundColor(mBackgroundColor.get(position));

                    sessionManager.setSimpleyKeyTextColor(mSimpleKeyTextColor.get(position));
                    // The key text color field is also used for the modifier text color and the
                    // sticky key text color; the key color stays as it is.
                    sessionManager.setSimpleyKeyTextColorModifiers(mSimpleKeyTextColor.get(position));
                    sessionManager.setStickeyKeyTextColor(mSimpleKeyTextColor.get(position));
                    sessionManager.setKeyBackground(mKeyBackground.get(position));
                    // The alpha field must hold an integer string. A value such as "200" parses,
                    // while a non-numeric value throws NumberFormatException before the font,
                    // sound, refresh and preview steps run.
                    sessionManager.setKeyAlpha(Integer.parseInt(mKeyAlpha.get(position)));
                    sessionManager.setFont(mFonts.get(position));
                    sessionManager.setSoundName(mSoundName.get(position));
                    // Redraws the grid cells after the session values change.
                    colorPaletteAdapter.notifyDataSetChanged();

                    // The preview must run after the session is updated, because viewAppliedTheme
                    // reads the background from sessionManager rather than from the lists.
                    viewAppliedTheme();

                }
            });
        }


    }

    /**
     * Inflates a bottom sheet holding a keyboard view, loads a keyboard layout into it, applies
     * the session's background and shows the sheet.
     */
    public void viewAppliedTheme() {
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.dialog_list_ai_zk, null);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);

        ZaawyngiKeyboardView_AI_ZK keyboardView = dialog.findViewById(R.id.keyboard);

        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(new ZawgyiKeyboard_AI_ZK(this, R.xml.other, R.integer.keyboard_normal));
        // Every callback is empty, so the preview keyboard shows the theme but ignores presses,
        // text and swipes.
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {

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
        });

        // background may be a color, a drawable name or an image URL
        try {
            // The stored background is tried three ways in turn. Color.parseColor accepts values
            // like "#FF0000" and throws IllegalArgumentException otherwise, which moves on to a
            // drawable lookup by name.
            keyboardView.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
        } catch (Exception e) {
            try {
                // getIdentifier returns 0 when no drawable has this name, and getDrawable(0)
                // throws, which moves on to treating the value as an image URL.
                keyboardView.setBackground(getDrawable(getResources().
                        getIdentifier(sessionManager.getBackgroundColor(), "drawable", getPackageName())));
            } catch (Exception e2) {
                Bitmap bmp = null;
                try {
                    // A string that is not a URL throws MalformedURLException, which the
                    // IOException handler catches. bmp then stays null, and the BitmapDrawable
                    // below is built with no bitmap.
                    URL url = new URL(sessionManager.getBackgroundColor());
                    try (InputStream in = url.openConnection().getInputStream()) {
                        // decodeStream returns null when the downloaded bytes are not a decodable
                        // image, which also leads to a BitmapDrawable with no bitmap.
                        bmp = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                keyboardView.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
            }
        }
        // The sheet is shown only after the background has been resolved.
        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // When the flag is set, it is cleared, the task is moved to the back and the process is
        // ended. Otherwise normal back handling runs.
        if (AI_ZK_Helper.isFromKeyboardSetting) {
            AI_ZK_Helper.isFromKeyboardSetting = false;
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.custom_keyboard_menu_aicustom, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen, and create_keyboard opens the creation screen. Both cases still
        // fall through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.create_keyboard) {
            createTheme();
        }
        return super.onOptionsItemSelected(item);
    }

    public void createTheme() {
        Intent i = new Intent(this, AI_ZK_MakeCustomeThemeStart.class);
        startActivity(i);
    }
    }
