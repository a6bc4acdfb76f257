// Stand-in for the colour wheel picker library (com.flask.colorpicker) interface OnColorSelectedListener, which no registry here serves.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
