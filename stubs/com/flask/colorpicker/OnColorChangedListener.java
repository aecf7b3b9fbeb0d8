// Stand-in for the QuadFlask colorpicker's com.flask.colorpicker.OnColorChangedListener.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
