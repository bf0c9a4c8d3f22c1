/*
 * Decline title for MfaBbGroupPaymentDto requests, inherited unchanged from
 * PaymentDeclineMessageBase as the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto

class GroupPaymentDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbGroupPaymentDto>(context, resources)
