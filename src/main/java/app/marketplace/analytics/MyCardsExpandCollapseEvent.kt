/*
 * Records an expand or collapse tap in My cards, where the expand flag says which one happened,
 * alongside the given name.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class MyCardsExpandCollapseEvent(name: String, expand: Boolean) : AnalyticsEvent("Marketplace - My cards - On click - Expand or collapse") {
    init {
        addParameter("name", name)
        addParameter("expand", expand)
    }
}
