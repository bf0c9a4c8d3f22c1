/*
 * Builds a PaymentRequest from a payment response wrapper by delegating to a new
 * PaymentResponseMapper created on each call.
 */
package app.payments

import au.com.valrevan.repository.payment.model.PaymentRequest
import app.payment.mapper.PaymentResponseMapper
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto

internal object ToPaymentRequestFromResponse : (PaymentResponseWrapperDto) -> PaymentRequest {
    override fun invoke(response: PaymentResponseWrapperDto): PaymentRequest {
        return PaymentResponseMapper().toPaymentRequest(response)
    }

}
