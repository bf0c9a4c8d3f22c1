/*
 * Records a "See more" tap, carrying the given category string as the "category" parameter.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueSeeMoreEvent(category: String) : AnalyticsEvent("Marketplace - Catalogue - On click - See more") {
    init {
        addParameter("category", category)
    }
}
