package events

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

/**
 * Analytics of the term deposit maturity form: the screen view, and the instructions that were
 * submitted.
 */
class ScreenViewEvent : AnalyticsScreenView("Term deposit maturity")

class MaturityUpdatedEvent(
    maturityInstruction: String,
    rolloverTerm: String?,
    interestPaymentFrequency: String?,
    interestPaymentMethod: String?
) : AnalyticsEvent("Term deposit maturity updated") {
    init {
        addParameter("maturityInstruction", maturityInstruction)
        addParameter("rolloverTerm", rolloverTerm)
        addParameter("interestPaymentFrequency", interestPaymentFrequency)
        addParameter("interestPaymentMethod", interestPaymentMethod)
    }
}
