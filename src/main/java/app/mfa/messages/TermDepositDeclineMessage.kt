/*
 * Returns the fixed termDepositAccountOpeningDeny title for
 * MfaTermDepositAccountOpeningActivityDetailsWrapperDto requests.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import ui.resourceids.StringIds

class TermDepositDeclineMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {

    /**
     * Declared as CharSequence while returning a String, which the interface allows; the dto is
     * never read, so null gives the same text.
     */
    override fun declineMessage(dto: MfaTermDepositAccountOpeningActivityDetailsWrapperDto?): CharSequence {
        return resources.getString(StringIds.termDepositAccountOpeningDeny)
    }

}
