/*
 * Analytics event for opening a product offer, tagged with the applicant role and a success flag.
 */
package tracking

import analytics.AnalyticsEvent

class ProductOfferOpenEvent(isPrimary: Boolean, success: Boolean) : AnalyticsEvent("td_product_offer_open") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
        addParameter("success", success)
    }
}
