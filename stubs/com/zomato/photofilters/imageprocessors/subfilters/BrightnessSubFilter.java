// Stand-in for the photo filter library (com.zomato.photofilters): adds a brightness to red, green and blue.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void apply(float[] rgb) {
        for (int k = 0; k < 3; k++) {
            rgb[k] += brightness;
        }
    }
}
