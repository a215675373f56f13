// Stand-in for the colour picker library (uz.shift.colorpicker): told when the user picks another colour.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
