/*
 * Wraps a single photofilters Filter so that it can be passed around as one list item.
 */
package application.Utility;

import com.zomato.photofilters.imageprocessors.Filter;

public class FilterItem {
    private Filter filter;

    public FilterItem(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }
}
