package app.payment.analytics

import analytics.AnalyticsScreenView

/**
 * Screen view tracked once the payment template to confirm has loaded.
 */
class PaymentConfirmEvent : AnalyticsScreenView("PaymentConfirm")
