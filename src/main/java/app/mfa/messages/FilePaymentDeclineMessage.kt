/*
 * Decline title for MfaBbFilePaymentDto requests, inherited unchanged from
 * PaymentDeclineMessageBase as the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto

class FilePaymentDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbFilePaymentDto>(context, resources)
