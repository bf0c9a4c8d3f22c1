/*
 * Handles the payment request MFA activity, forwarding the identity and optional rsa token to the
 * repository on confirm and fetching the payment request details by activity id.
 */
package app.mfa3

import app.mfa.MfaRepository
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import com.valrevan.service.api.payment.model.PaymentRequestDto

class PaymentHandler(
    private val repository: MfaRepository
) : MfaActivityHandler<PaymentRequestDto> {
    override val activityType = "PAYMENT"

    override fun confirm(
        identity: IdentifyMfaNotification,
        rsaToken: String?
    ) = repository.confirmPaymentRequest(identity, rsaToken)

    override fun getDetails(
        activityId: String
    ) = repository.fetchPaymentRequestDetails(activityId)
}
