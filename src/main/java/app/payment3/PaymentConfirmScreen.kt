/*
 * Declares the PaymentConfirm analytics timing screen as an AnalyticsTiming subclass.
 */
package app.payment3

import analytics.AnalyticsTiming

class PaymentConfirmScreen : AnalyticsTiming("PaymentConfirm")
