/*
 * Analytics event with a fixed name and no parameters, for a tap on catalogue search.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueSearchClickEvent : AnalyticsEvent("Marketplace - Catalogue - On click - Search")
