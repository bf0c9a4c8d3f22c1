/*
 * Returns the declineHeaderPayment title for PaymentRequestDto requests, the same text as
 * PaymentDeclineMessageBase.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.payment.model.PaymentRequestDto
import ui.resourceids.StringIds

class PaymentRequestDeclineMessage(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<PaymentRequestDto> {

    /**
     * The dto is never read, so a null dto gives the identical header.
     */
    override fun declineMessage(dto: PaymentRequestDto?): String {
        return resources.getString(StringIds.declineHeaderPayment)
    }
}
