/*
 * Click event for a catalogue category, carrying the given category string as the "category"
 * parameter.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueCategoryClickEvent(category: String) : AnalyticsEvent("Marketplace - Catalogue - On click - Category") {
    init {
        addParameter("category", category)
    }
}
