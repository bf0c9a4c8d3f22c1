package app.payment.analytics

import analytics.AnalyticsTiming

/**
 * Times how long the payment details screen stays in front, from resume to pause.
 */
class PaymentDetailsTimer : AnalyticsTiming("PaymentDetails")
