/*
 * A zip function that sets the additional info on the request in place. It returns that same
 * request object, so the input request is changed rather than copied.
 */
package app.payment.template

import au.com.valrevan.repository.payment.model.PaymentAdditionalInfo
import au.com.valrevan.repository.payment.model.PaymentRequest
import io.reactivex.functions.BiFunction

class RequestAdditionalInfoMerger : BiFunction<PaymentRequest, PaymentAdditionalInfo, PaymentRequest> {
    override fun apply(paymentRequest: PaymentRequest, additionalInfo: PaymentAdditionalInfo): PaymentRequest {
        paymentRequest.paymentAdditionalInfo = additionalInfo
        return paymentRequest
    }
}
