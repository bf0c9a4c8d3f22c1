/*
 * Decline title for MfaBbBankChequeDto requests, inherited unchanged from
 * PaymentDeclineMessageBase as the payment header.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeDto

class BankChequeDeclineMessage(
    context: Context,
    resources: Resources
) : PaymentDeclineMessageBase<MfaBbBankChequeDto>(context, resources)
