// Stand-in for the photo filter library (com.zomato.photofilters): scales each channel around 128.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void apply(float[] rgb) {
        for (int k = 0; k < 3; k++) {
            rgb[k] = (rgb[k] - 128) * contrast + 128;
        }
    }
}
