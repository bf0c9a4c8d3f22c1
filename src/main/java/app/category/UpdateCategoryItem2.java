/*
 * Passes the fixed label "Update category" to the AnalyticsScreenView constructor, so every
 * instance carries the same label.
 */
package app.category;

import analytics.AnalyticsScreenView;

public class UpdateCategoryItem2 extends AnalyticsScreenView {

    public UpdateCategoryItem2() {
        super("Update category");
    }
}
