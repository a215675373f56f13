/*
 * Each preset builds a new Filter from the zomato photofilters sub-filters, so no two callers
 * share one Filter instance. A preset is either empty or one or two brightness, contrast,
 * saturation or colour-overlay steps.
 */
package application.Utility;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

//The effect presets; the first one leaves the picture as it is
public class FilterFactory {

    /**
     * The varargs are added to the Filter in argument order. With no arguments the Filter has no
     * sub-filters.
     */
    private static Filter filter(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    public static Filter firstEffect() {
        // No sub-filters are given, which is why this preset leaves the picture unchanged.
        return filter();
    }

    public static Filter secondEffect() {
        // Paired with thirdEffect, which uses the same amount with the opposite sign (+40 here,
        // -40 there).
        return filter(new BrightnessSubFilter(40));
    }

    public static Filter thirdEffect() {
        return filter(new BrightnessSubFilter(-40));
    }

    public static Filter fourthEffect() {
        // Contrast factors above 1 (1.5 here) strengthen contrast, and fifthEffect's 0.6 weakens
        // it.
        return filter(new ContrastSubFilter(1.5f));
    }

    public static Filter fifthEffect() {
        return filter(new ContrastSubFilter(0.6f));
    }

    public static Filter sixthEffect() {
        return filter(new SaturationSubfilter(0f));
    }

    public static Filter seventhEffect() {
        return filter(new SaturationSubfilter(2f));
    }

    public static Filter eighthEffect() {
        // The overlay arguments are depth and then red, green and blue weights. This one leans red
        // and green with no blue, and the four overlay presets share a depth of 80.
        return filter(new ColorOverlaySubFilter(80, 0.8f, 0.2f, 0f));
    }

    public static Filter ninthEffect() {
        return filter(new ColorOverlaySubFilter(80, 0f, 0f, 0.8f));
    }

    public static Filter tenthEffect() {
        return filter(new ColorOverlaySubFilter(80, 0f, 0.7f, 0f));
    }

    public static Filter eleventhEffect() {
        return filter(new ColorOverlaySubFilter(80, 0.9f, 0f, 0.5f));
    }

    public static Filter twelfthEffect() {
        // Two sub-filters run in the order given. Saturation is set to 0 first, and then a warm
        // overlay at depth 60 tints the result.
        return filter(new SaturationSubfilter(0f), new ColorOverlaySubFilter(60, 0.6f, 0.35f, 0.1f));
    }

    public static Filter thirteenthEffect() {
        return filter(new BrightnessSubFilter(20), new ContrastSubFilter(1.3f));
    }

    public static Filter fourteenthEffect() {
        return filter(new ContrastSubFilter(1.2f), new SaturationSubfilter(1.5f));
    }

    public static Filter fifteenthEffect() {
        return filter(new BrightnessSubFilter(-20), new SaturationSubfilter(0.5f));
    }

    public static Filter sixteenthEffect() {
        return filter(new ColorOverlaySubFilter(60, 0.9f, 0.5f, 0f), new ContrastSubFilter(1.2f));
    }
}
