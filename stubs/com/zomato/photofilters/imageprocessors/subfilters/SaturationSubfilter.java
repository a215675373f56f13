// Stand-in for the photo filter library (com.zomato.photofilters): channels pulled from/toward the luminance.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float saturation;

    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void apply(float[] rgb) {
        float luminance = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int k = 0; k < 3; k++) {
            rgb[k] = luminance + (rgb[k] - luminance) * saturation;
        }
    }
}
