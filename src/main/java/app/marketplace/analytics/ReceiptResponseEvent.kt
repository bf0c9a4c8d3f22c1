/*
 * Records whether a receipt response succeeded, as the Boolean parameter "success".
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ReceiptResponseEvent(success: Boolean) : AnalyticsEvent("Marketplace - Receipt - received response") {
    init {
        addParameter("success", success)
    }
}
