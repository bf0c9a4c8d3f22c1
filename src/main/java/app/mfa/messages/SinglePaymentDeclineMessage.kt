/*
 * Decline title for MfaBbSinglePaymentDto requests, inherited from PaymentDeclineMessageBase as
 * the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.payment.model.BbPaymentKnownStatus

class SinglePaymentDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbSinglePaymentDto>(context, resources) {

    /**
     * Held in the companion, so the list is built once and shared by all instances.
     */
    companion object {
        /**
         * Status strings of the pending-authorisation and partially-authorised known statuses;
         * declineMessage does not read them.
         */
        private val statusNames: List<String> =
            listOf(BbPaymentKnownStatus.RESPONSE_STATUS_PENDING_AUTHORISATION, BbPaymentKnownStatus.RESPONSE_STATUS_PARTIALLY_AUTHORISED).map { it.status }

    }

}
