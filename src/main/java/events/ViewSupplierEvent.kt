package events

import analytics.AnalyticsEvent

/**
 * Sent when the purchase screen of a supplier opens.
 */
class ViewSupplierEvent(supplier: String) : AnalyticsEvent("Marketplace - View supplier") {
    init {
        addParameter("supplier", supplier)
    }
}
