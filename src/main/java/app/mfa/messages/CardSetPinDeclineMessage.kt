/*
 * Returns the fixed declineHeaderSetPin title for MfaCardSetPinDetailsDto requests and never reads
 * the dto.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import ui.resourceids.StringIds

class CardSetPinDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<MfaCardSetPinDetailsDto> {

    /**
     * A null dto is accepted and gives the same text.
     */
    override fun declineMessage(dto: MfaCardSetPinDetailsDto?): String {
        return resources.getString(StringIds.declineHeaderSetPin)
    }

}
