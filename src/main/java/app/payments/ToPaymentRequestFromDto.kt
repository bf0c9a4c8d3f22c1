/*
 * Converts a PaymentRequestDto to a PaymentRequest through a new PaymentRequestMapper2 per call,
 * the same conversion PaymentRequestMapper performs.
 */
package app.payments

import au.com.valrevan.repository.payment.model.PaymentRequest
import app.payment.mapper.PaymentRequestMapper2
import com.valrevan.service.api.payment.model.PaymentRequestDto

internal object ToPaymentRequestFromDto :
        (PaymentRequestDto) -> PaymentRequest {
    override fun invoke(request: PaymentRequestDto): PaymentRequest {
        return PaymentRequestMapper2().toPaymentRequest(request)
    }

}
