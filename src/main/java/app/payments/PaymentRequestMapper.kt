/*
 * Converts a PaymentRequestDto into a PaymentRequest by delegating to a new PaymentRequestMapper2
 * created on every call.
 */
package app.payments

import au.com.valrevan.repository.payment.model.PaymentRequest
import app.payment.mapper.PaymentRequestMapper2
import com.valrevan.service.api.payment.model.PaymentRequestDto

internal object PaymentRequestMapper : (PaymentRequestDto) -> PaymentRequest {
    override fun invoke(paymentRequestDto: PaymentRequestDto): PaymentRequest {
        return PaymentRequestMapper2().toPaymentRequest(paymentRequestDto)
    }
}
