/*
 * Returns the offsetAccountOpeningDeny title for
 * MfaOpeningAccountSubmittingActivityDetailsWrapperDto requests, the same text
 * OffsetAccountOpeningDeclineMessage gives.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import ui.resourceids.StringIds

class OpeningAccountSubmittingDeclineMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {

    /**
     * The dto is never read, so a null dto gives the identical title; changing the string changes
     * both classes.
     */
    override fun declineMessage(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto?): String {
        return resources.getString(StringIds.offsetAccountOpeningDeny)
    }

}
