package com.valrenex.unicode.translator.activity_aizk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valrenex.unicode.translator.Models_aizk.AI_ZK_SharedPreference_;
import com.valrenex.unicode.translator.Models_aizk.AI_ZK_ThemesIxlatia_;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.main_aizk.AI_ZK_SectionsPagerAdapter;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Custom theme editor: four tabs store the key text colour, key background and alpha, font and
 * sound in the session; save appends them with the chosen background and a picture of the preview.
 */
public class AI_Z_KCustomKeyboard extends AI_ZK_BaseActivity {

    /** The chosen background: a colour string, hex without '#' (color), a drawable name or an image URL (img). */
    public static String dname;
    public static boolean color;
    public static boolean img;
    /** Set by the colour wheel of the key colour tab, hex without '#'. */
    public static String keyTextColor;

    private AI_ZK_SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_keyboard_ai_zk);
        setSupportActionBar(findViewById(R.id.toolbar));
        sessionManager = new AI_ZK_SessionManager(this);
        // A custom theme is applied as type "normal"; the previews draw it that way too.
        sessionManager.setType("normal");

        ViewPager viewPager = findViewById(R.id.view_pager);
        // All four tabs stay created, so the key colour tab's keyboard (page 0, never hidden) is
        // the first R.id.keyboard in the pager and is the one pictured on save.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new AI_ZK_SectionsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTheme();
            }
        });
    }

    /**
     * Builds one entry from the session and the preview picture. If the picture can't be written,
     * nothing is stored and the editor stays open.
     */
    private void saveTheme() {
        AI_ZK_ThemesIxlatia_ theme = new AI_ZK_ThemesIxlatia_();
        // A colour is stored with '#' and upper-cased, e.g. "ff8800" becomes "#FF8800"; drawable
        // names and image URLs pass unchanged.
        theme.setKeboardBackground(color ? ("#" + dname).toUpperCase() : dname);
        theme.setTextColor(sessionManager.getSimpleyKeyTextColor());
        theme.setKey(sessionManager.getKeyBackground());
        theme.setKeyOpacity(sessionManager.getKeyAlpha());
        theme.setFonts(sessionManager.getFont());
        theme.setSounds(sessionManager.getSoundName());

        String imageUrl;
        try {
            imageUrl = savePicture();
        } catch (IOException e) {
            Toast.makeText(this, R.string.theme_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        // Field order read back by AI_ZK_CustomThemeCollection:
        // background|text colour|key background|alpha|font|sound|image URL
        String entry = theme.getKeboardBackground() + "|" + theme.getTextColor() + "|" + theme.getKey()
                + "|" + theme.getKeyOpacity() + "|" + theme.getFonts() + "|" + theme.getSounds() + "|" + imageUrl;
        // setList merges into the stored entries, so this adds one theme rather than replacing the
        // list.
        AI_ZK_SharedPreference_.setList(Collections.singletonList(entry), this);

        Intent intent = new Intent(this, AI_ZK_CustomThemeCollection.class);
        // CLEAR_TOP removes any screens above an existing collection, so back from the collection
        // does not reopen this editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Writes the preview keyboard as a PNG into the app's files and returns its file: URL. */
    private String savePicture() throws IOException {
        // The first R.id.keyboard in the tree is the key colour tab's preview. It must already be
        // laid out, as its size sets the bitmap's.
        View keyboard = findViewById(R.id.keyboard);
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file, so later saves don't overwrite
        // earlier theme pictures.
        File file = new File(getFilesDir(), "custom_theme_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URL of the PNG in the app's files directory; this becomes the entry's last
        // field.
        return file.toURI().toURL().toString();
    }
}
