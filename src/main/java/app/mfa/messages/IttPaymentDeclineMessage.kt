/*
 * Decline title for MfaBbIttPaymentDto requests, inherited unchanged from
 * PaymentDeclineMessageBase as the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentDto

class IttPaymentDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbIttPaymentDto>(context, resources)
