// Stand-in for the photo filter library (com.zomato.photofilters): subfilters run over a copy of a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap apply(Bitmap source) {
        // Filters a mutable copy, so the source keeps its pixels; the library writes into the
        // bitmap it is given.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (subFilters.isEmpty()) {
            return result;
        }
        int w = result.getWidth(), h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        SubFilter[] steps = subFilters.toArray(new SubFilter[0]);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgb[0] = Color.red(c);
            rgb[1] = Color.green(c);
            rgb[2] = Color.blue(c);
            for (SubFilter step : steps) {
                step.apply(rgb);
                for (int k = 0; k < 3; k++) {
                    rgb[k] = Math.max(0, Math.min(255, rgb[k]));
                }
            }
            pixels[i] = Color.argb(Color.alpha(c), Math.round(rgb[0]), Math.round(rgb[1]), Math.round(rgb[2]));
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
