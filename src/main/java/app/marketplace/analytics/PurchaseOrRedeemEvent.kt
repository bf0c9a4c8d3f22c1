/*
 * Records the purchase-or-redeem step, carrying the given supplier string as the "supplier"
 * parameter.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class PurchaseOrRedeemEvent(supplier: String) : AnalyticsEvent("Marketplace - Purchase or redeem") {
    init {
        addParameter("supplier", supplier)
    }
}
