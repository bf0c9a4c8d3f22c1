package au.com.valrevan.repository.payment.model

import androidx.annotation.StringDef

// What type of payment is being performed?
@Retention(AnnotationRetention.SOURCE)
@StringDef(
        PaymentCode.PAYMENT_TYPE_SINGLE_PAYMENT,
        PaymentCode.PAYMENT_TYPE_CARD
)
/**
 * Lint accepts only these two PaymentCode constants where this annotates a String.
 */
annotation class PaymentType
