/*
 * Passes the fixed label "Search category" to the AnalyticsScreenView constructor, so every
 * instance carries the same label.
 */
package app.category;

import analytics.AnalyticsScreenView;

public class SearchCategoryItem extends AnalyticsScreenView {

    public SearchCategoryItem() {
        super("Search category");
    }
}
