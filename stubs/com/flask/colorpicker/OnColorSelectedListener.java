// Stand-in for the QuadFlask colorpicker's com.flask.colorpicker.OnColorSelectedListener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
