/*
 * Records a payment-method change, carrying the useCash flag as a Boolean parameter of the same
 * name.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ChangePaymentMethodEvent(useCash: Boolean) : AnalyticsEvent("Marketplace - Purchase/redeem - Change payment method") {
    init {
        addParameter("useCash", useCash)
    }
}
