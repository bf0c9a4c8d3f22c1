/*
 * Decline title for MfaBbBulkBPayDto requests, inherited unchanged from PaymentDeclineMessageBase
 * as the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

class BulkBPayDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbBulkBPayDto>(context, resources)
