// Small working replacement for QuadFlask's colour picker: only the wheel-type enum the app
// passes to ColorPickerDialogBuilder (the replacement dialog shows swatches, not a wheel).
package com.flask.colorpicker;

public final class ColorPickerView {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private ColorPickerView() {
    }
}
