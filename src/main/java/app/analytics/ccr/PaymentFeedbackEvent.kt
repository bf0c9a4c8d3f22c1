/*
 * Analytics event named Payment_feedback that carries the caller's rank, feedback and option
 * strings as three parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class PaymentFeedbackEvent(rank: String, feedback: String, option: String) : AnalyticsEvent("Payment_feedback") {

    init {
        addParameter("rank", rank)
        addParameter("feedback", feedback)
        addParameter("option", option)
    }
}
