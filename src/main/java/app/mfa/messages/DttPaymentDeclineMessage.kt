/*
 * Decline title for MfaBbDttPaymentDto requests, inherited from PaymentDeclineMessageBase as the
 * payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentDto
import com.valrevan.service.api.payment.model.BbPaymentKnownStatus

class DttPaymentDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbDttPaymentDto>(context, resources) {

    /**
     * Status strings of the pending-authorisation and partially-authorised known statuses, built
     * once per instance; declineMessage itself does not read them.
     */
    private val statusNames: List<String> =
        listOf(BbPaymentKnownStatus.RESPONSE_STATUS_PENDING_AUTHORISATION, BbPaymentKnownStatus.RESPONSE_STATUS_PARTIALLY_AUTHORISED).map { it.status }

}
