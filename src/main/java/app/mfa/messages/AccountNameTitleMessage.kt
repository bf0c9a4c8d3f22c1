/*
 * Supplies the decline title for MfaOpeningAccountSubmittingActivityDetailsWrapperDto requests by
 * filling the titleWithAccountName template. The dto is ignored, so a null dto gives the same
 * title.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import ui.resourceids.StringIds

class AccountNameTitleMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {

    override fun declineMessage(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto?): String {
        // The inner titleTxnAccountName lookup runs first, and its text becomes the template's
        // only format argument.
        return resources.getString(StringIds.titleWithAccountName, resources.getString(StringIds.titleTxnAccountName))
    }

}
