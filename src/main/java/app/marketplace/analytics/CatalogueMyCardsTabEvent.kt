/*
 * Analytics event with a fixed name and no parameters, for tapping the My cards tab.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueMyCardsTabEvent : AnalyticsEvent("Marketplace - Catalogue - On click tab - My cards")
