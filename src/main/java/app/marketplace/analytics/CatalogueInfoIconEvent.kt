/*
 * Analytics event with a fixed name and no parameters, for a tap on the catalogue info icon.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CatalogueInfoIconEvent : AnalyticsEvent("Marketplace - Catalogue - On click - Info icon")
