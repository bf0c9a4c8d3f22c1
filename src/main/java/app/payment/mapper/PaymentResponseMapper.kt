/*
 * Unwraps a payment API response into a PaymentRequest and attaches at most one warning.
 */
package app.payment.mapper

import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import teldalia.MessageWalletException

class PaymentResponseMapper {

    companion object {

    }

    private val transformer = PaymentRequestMapper2()

    fun toPaymentRequest(dto: PaymentResponseWrapperDto): PaymentRequest {
        // A missing data block throws MessageWalletException instead of returning a partial
        // request.
        val data = dto.data ?: throw MessageWalletException("data cannot be null")
        val paymentRequest = transformer.toPaymentRequest(data)

        val relatedPayments = dto.meta?.relatedPayments
        // Any related payment takes precedence, so DUPLICATE_PAYMENT is chosen even when the first
        // warning is PayIDChanged. Only the first warning's code is checked.
        val warning: PaymentRequest.Warning? = if (relatedPayments != null && relatedPayments.isNotEmpty()) {
            PaymentRequest.Warning.DUPLICATE_PAYMENT
        } else {
            if (dto.warnings?.firstOrNull()?.code == "PayIDChanged") {
                PaymentRequest.Warning.PAY_ID_CHANGED
            } else {
                null
            }
        }

        paymentRequest.warning = warning

        return paymentRequest
    }
}
