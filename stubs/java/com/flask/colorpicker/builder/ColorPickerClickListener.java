// Stand-in for the colour wheel picker library (com.flask.colorpicker) interface ColorPickerClickListener, which no registry here serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
