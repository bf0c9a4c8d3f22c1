/*
 * Groups the payment screens' analytics types in one object. Screen view classes pass a fixed
 * screen name to analytics.AnalyticsScreenView. Event classes pass a fixed event name to
 * analytics.AnalyticsEvent and attach any constructor values as parameters in init, so the
 * parameters exist once the object is built. The event base is written fully qualified because,
 * inside this object, the simple name AnalyticsEvent means the object itself.
 */
package app.analytics.screens

import analytics.AnalyticsScreenView
import java.math.BigDecimal

/**
 * Screen views and events of the payment screens.
 */
object AnalyticsEvent {

    class AccountSelectionScreen : AnalyticsScreenView("AccountSelection")

    class ReferencePayment : AnalyticsScreenView("ReferencePayment")

    class EftPayment : AnalyticsScreenView("EftPayment")

    class ScreenView : AnalyticsScreenView("PaymentDetails")

    class ShareReceipt : analytics.AnalyticsEvent("Payment - share receipt")

    class Refresh : analytics.AnalyticsEvent("Payment schedule - refresh")

    class Screen : analytics.AnalyticsEvent("Two factor - response screen")

    class PaymentTypeSelected(paymentType: String) : analytics.AnalyticsEvent("Payment - payment type selected") {
        init {
            addParameter("paymentType", paymentType)
        }
    }

    class AmountSet(amount: BigDecimal, description: String) : analytics.AnalyticsEvent("Payment - amount set") {
        init {
            // The amount is added as a BigDecimal, not converted to text here.
            addParameter("amount", amount)
            addParameter("description", description)
        }
    }

    class SuggestionSet(suggestion: String) : analytics.AnalyticsEvent("Payment - suggestion set") {
        init {
            addParameter("suggestion", suggestion)
        }
    }

    /**
     * Collects the schedule the user picks; each setter replaces its parameter, and the event is
     * tracked when the schedule is saved.
     */
    class ScheduleTracker : analytics.AnalyticsEvent("Payment - schedule set") {
        fun setToday(today: String?) = set("today", today)
        fun setStartDate(startDate: String?) = set("startDate", startDate)
        fun setFinalDate(finalDate: String?) = set("finalDate", finalDate)
        fun setRecurring(recurring: String) = set("recurring", recurring)
        fun setFrequency(frequency: String?) = set("frequency", frequency)
        fun setHasFinalDate(hasFinalDate: String) = set("hasFinalDate", hasFinalDate)

        private fun set(key: String, value: String?) {
            // Dropping earlier pairs for the key keeps one entry per key: setFrequency("weekly")
            // then setFrequency("monthly") leaves only monthly.
            extraParameters.removeAll { it.first == key }
            addParameter(key, value)
        }
    }
}
