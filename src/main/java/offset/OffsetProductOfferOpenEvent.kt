/*
 * Offer-open analytics event with an applicant role string and success passed as a raw Boolean.
 */
package offset

import analytics.AnalyticsEvent

class OffsetProductOfferOpenEvent(isPrimaryApplicant: Boolean, isSuccess: Boolean) : AnalyticsEvent("offset_product_offer_open") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
        addParameter("success", isSuccess)
    }
}
