// Stand-in for the photo filter library (com.zomato.photofilters): one step of a Filter.
package com.zomato.photofilters.imageprocessors;

/**
 * Per pixel here; the library's subfilters process a whole Bitmap.
 */
public interface SubFilter {
    // Changes one pixel's r, g, b (0..255) in place; the Filter clamps them.
    void apply(float[] rgb);
}
