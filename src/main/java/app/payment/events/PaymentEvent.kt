/*
 * Analytics events for the payment details screen. Each class fixes its name in its superclass
 * constructor, so callers create a new instance for every occurrence they track.
 */
package app.payment.events

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

/**
 * Screen view and taps of the payment details screen.
 */
object PaymentEvent {

    /**
     * Reported as a screen view named "Payment", while every other class here is an event whose
     * name starts with "Payment - ".
     */
    class ScreenViewed : AnalyticsScreenView("Payment")

    class SaveTemplateClicked : AnalyticsEvent("Payment - save template clicked")

    class CancelClicked : AnalyticsEvent("Payment - cancel clicked")

    class ReviewClicked : AnalyticsEvent("Payment - review clicked")

    class ConfirmClicked : AnalyticsEvent("Payment - confirm clicked")

    class DoneClicked : AnalyticsEvent("Payment - done clicked")

    class ShareReceiptClicked : AnalyticsEvent("Payment - share receipt clicked")

    class AccountClicked : AnalyticsEvent("Payment - account clicked")

    class DateClicked : AnalyticsEvent("Payment - date clicked")

    class AmountClicked : AnalyticsEvent("Payment - amount clicked")

    class AttachmentOpened : AnalyticsEvent("Payment - attachment opened")
}
