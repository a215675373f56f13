// Stand-in for the photo filter library (com.zomato.photofilters): adds depth times a colour (0..1 each).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void apply(float[] rgb) {
        rgb[0] += depth * red;
        rgb[1] += depth * green;
        rgb[2] += depth * blue;
    }
}
