/*
 * Returns the fixed offsetAccountOpeningDeny title for
 * MfaOffsetAccountOpeningActivityDetailsWrapperDto requests, looked up from Resources each call.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import ui.resourceids.StringIds

class OffsetAccountOpeningDeclineMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaOffsetAccountOpeningActivityDetailsWrapperDto> {

    /**
     * The dto is never read, so null gives the same text; OpeningAccountSubmittingDeclineMessage
     * returns this same string.
     */
    override fun declineMessage(dto: MfaOffsetAccountOpeningActivityDetailsWrapperDto?): String {
        return resources.getString(StringIds.offsetAccountOpeningDeny)
    }

}
