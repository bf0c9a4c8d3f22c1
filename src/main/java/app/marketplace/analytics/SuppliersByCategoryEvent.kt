/*
 * Screen-view record for the suppliers-by-category screen, with a fixed name and no parameters.
 */
package app.marketplace.analytics

import analytics.AnalyticsScreenView

class SuppliersByCategoryEvent : AnalyticsScreenView("Marketplace - Suppliers by category")
