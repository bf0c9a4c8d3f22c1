/*
 * Returns the fixed declineHeaderCardActivate title for MfaCardActivateDetailsDto requests and
 * never reads the dto.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import ui.resourceids.StringIds

class CardActivateDeclineMessage(
        private val resources: Resources
) : DeclineMessageSource<MfaCardActivateDetailsDto> {

    /**
     * A null dto is accepted and gives the same text.
     */
    override fun declineMessage(dto: MfaCardActivateDetailsDto?): String {
        return resources.getString(StringIds.declineHeaderCardActivate)
    }

}
