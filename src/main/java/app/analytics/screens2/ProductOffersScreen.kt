/*
 * Defines the product-offers drawer analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class ProductOffersScreen : AnalyticsEvent("Navigation drawer - product offers")
