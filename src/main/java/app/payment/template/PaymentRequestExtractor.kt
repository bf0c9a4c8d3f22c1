/*
 * Unwraps a Some by casting its value to PaymentRequest; a value of any other type fails with
 * ClassCastException.
 */
package app.payment.template

import au.com.valrevan.repository.payment.model.PaymentRequest
import option.Some

object PaymentRequestExtractor : (Some<*>) -> PaymentRequest {
    override fun invoke(it: Some<*>): PaymentRequest {
        return it.value as PaymentRequest
    }
}
