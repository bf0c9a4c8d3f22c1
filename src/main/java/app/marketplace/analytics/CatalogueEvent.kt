/*
 * Screen-view record for the marketplace catalogue, with a fixed name and no parameters.
 */
package app.marketplace.analytics

import analytics.AnalyticsScreenView

class CatalogueEvent : AnalyticsScreenView("Marketplace - Catalogue")
