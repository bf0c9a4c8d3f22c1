package creditcard

import analytics.AnalyticsEvent

/**
 * Taps on the credit card repayment tile.
 */
sealed class CreditCardEvent(category: String) : AnalyticsEvent(category) {

    class MakePaymentTapped : CreditCardEvent("credit_card_make_payment_tapped")

    class PaymentOptionsTapped : CreditCardEvent("credit_card_payment_options_tapped")
}
