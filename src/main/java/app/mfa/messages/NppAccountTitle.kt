package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.npp.model.NppAccountDto
import ui.resourceids.StringIds

/**
 * Always returns the default NPP decline header, whatever account is passed, including null.
 */
class NppAccountTitle(private val resources: Resources) : DeclineMessageSource<NppAccountDto> {

    override fun declineMessage(dto: NppAccountDto?): String {
        return resources.getString(StringIds.npp_decline_header_default)
    }

}
