/*
 * Screen-view record for marketplace search, with a fixed name and no parameters.
 */
package app.marketplace.analytics

import analytics.AnalyticsScreenView

class SearchEvent : AnalyticsScreenView("Marketplace - Search")
