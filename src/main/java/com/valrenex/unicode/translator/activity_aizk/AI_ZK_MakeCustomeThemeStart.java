/*
 * Offers three ways to pick a background: palette colours, bundled theme images and a device
 * picture. Each ends in openEditor, which hands the choice to AI_Z_KCustomKeyboard through its
 * static fields before starting it. The color flag is true only for palette picks, and the img
 * flag only for device pictures. A device picture is first copied into app storage, and its file
 * URI is passed on.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;


import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.adapter_aizk.AI_ZK_ColorPaletteAdapter_;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * First step of a custom theme: pick its background from the palette colours, the theme images or
 * a picture from the device, then the editor opens with that choice in AI_Z_KCustomKeyboard.dname.
 */
public class AI_ZK_MakeCustomeThemeStart extends AI_ZK_BaseActivity {

    /**
     * The request code that ties the picker result back to the picture button.
     */
    private static final int PICK_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_custome_theme_start_ai_zk);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Tile i of the palette pictures R.array.background entry i, as on the colour theme screen.
        final int[] colorTiles = new int[]{R.drawable.color_1_aizawngi, R.drawable.color_2_aizawngi,
                R.drawable.color_3_aizawngi, R.drawable.color_4_aizawngi, R.drawable.color_5_aizawngi,
                R.drawable.color_6_aizawngi, R.drawable.color_7_aizawngi, R.drawable.color_8_aizawngi};
        // Listed by id. The names stored for the editor are derived from these ids below.
        final int[] images = new int[]{R.drawable.fancy_ixlatia1_aizawngi, R.drawable.fancy_ixlatia5_aizawngi,
                R.drawable.fancy_ixlatia6_aizawngi, R.drawable.fancy_ixlatia8_aizawngi,
                R.drawable.fancy_ixlatia11_aizawngi, R.drawable.fancy_ixlatia12_aizawngi,
                R.drawable.fancy_ixlatia13_aizawngi, R.drawable.fancy_ixlatia15_aizawngi};

        final ArrayList<String> colors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.background)));
        GridView colorGrid = findViewById(R.id.colors);
        colorGrid.setAdapter(new AI_ZK_ColorPaletteAdapter_(this, colors, colorTiles, null));
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops the first character of the palette entry, e.g. "#1E88E5" becomes "1E88E5".
                // The keyboard service adds '#' back when it parses a colour.
                openEditor(colors.get(position).substring(1), true, false);
            }
        });

        final ArrayList<String> imageNames = new ArrayList<>();
        for (int image : images) {
            // The resource entry name is stored, and the keyboard resolves it back to a drawable
            // with getIdentifier.
            imageNames.add(getResources().getResourceEntryName(image));
        }
        GridView imageGrid = findViewById(R.id.images);
        imageGrid.setAdapter(new AI_ZK_ColorPaletteAdapter_(this, imageNames, images, null));
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Neither flag is set for a bundled image.
                openEditor(imageNames.get(position), false, false);
            }
        });

        findViewById(R.id.btn_pick_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks any app that offers content of an image type to return one.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results leave the screen as it is.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The editor, the collection and the keyboard load a picture background from its URL, so
        // the picture is kept in the app's files.
        File picture = new File(getFilesDir(), "background_" + System.currentTimeMillis());
        // The stream comes from the picked content URI. The timestamped file name gives each pick
        // its own file, because Files.copy fails when the target already exists.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, picture.toPath());
        } catch (IOException e) {
            // On a failed read, the editor is not opened and the user stays on this screen.
            Toast.makeText(this, R.string.picture_not_read, Toast.LENGTH_SHORT).show();
            return;
        }
        // A file URI string, which the keyboard service can open as a URL.
        openEditor(picture.toURI().toString(), false, true);
    }

    /**
     * The static fields must be set before the activity starts, and they stay until the next pick
     * overwrites them.
     */
    private void openEditor(String name, boolean color, boolean img) {
        AI_Z_KCustomKeyboard.dname = name;
        AI_Z_KCustomKeyboard.color = color;
        AI_Z_KCustomKeyboard.img = img;
        startActivity(new Intent(this, AI_Z_KCustomKeyboard.class));
    }
}
