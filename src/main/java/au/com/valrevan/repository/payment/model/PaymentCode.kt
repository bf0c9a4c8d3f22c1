package au.com.valrevan.repository.payment.model

/**
 * The values that @PaymentType and @PaymentStatus allow.
 */
object PaymentCode {
    const val PAYMENT_TYPE_SINGLE_PAYMENT = "single_payment"
    const val PAYMENT_TYPE_CARD = "card"

    const val STATUS_SUCCESS = "success"
    const val STATUS_ERROR = "error"
    const val STATUS_IN_PROGRESS = "in_progress"
}
