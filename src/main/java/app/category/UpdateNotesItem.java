/*
 * Passes the fixed label "Update notes" to the AnalyticsScreenView constructor, so every instance
 * carries the same label.
 */
package app.category;

import analytics.AnalyticsScreenView;

public class UpdateNotesItem extends AnalyticsScreenView {

    public UpdateNotesItem() {
        super("Update notes");
    }
}
