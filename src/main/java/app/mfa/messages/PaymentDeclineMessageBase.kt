/*
 * Shared base for payment decline titles: every subclass gets the declineHeaderPayment string
 * unless it overrides declineMessage.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import ui.resourceids.StringIds

/**
 * The bound limits T to MfaActivityDetailsWithResponseDto types.
 */
abstract class PaymentDeclineMessageBase<T : MfaActivityDetailsWithResponseDto<*, *>>(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<T> {

    /**
     * The dto is ignored, so null and non-null dtos give the same text.
     */
    override fun declineMessage(dto: T?): String {
        return resources.getString(StringIds.declineHeaderPayment)
    }

}
