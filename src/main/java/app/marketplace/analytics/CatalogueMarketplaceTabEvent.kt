/*
 * Analytics event with a fixed name and no parameters, for tapping the Marketplace tab.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueMarketplaceTabEvent : AnalyticsEvent("Marketplace - Catalogue - On click tab - Marketplace")
