/*
 * Chooses a decline title for a UcdDto from whichever detail field it carries, and falls back to
 * the general declineHeaderUcd text.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.user.model.UcdDto
import ui.resourceids.StringIds

class UcdDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<UcdDto> {

    override fun declineMessage(dto: UcdDto?): String = dto
        ?.let {
            // Checks run in order and the first match wins: a dto with both newPhoneNumber and
            // email set gets the phone-number header.
            when {
                it.newPhoneNumber != null -> resources.getString(StringIds.declineHeaderUcdPhoneNumber)
                // A residentialAddress whose address is null does not match here and falls through
                // to the later checks.
                it.residentialAddress?.address != null -> resources.getString(StringIds.declineHeaderUcdResidentialAddress)
                it.mailingAddress?.address != null -> resources.getString(StringIds.declineHeaderUcdMailingAddress)
                it.consentRequest != null -> resources.getString(StringIds.declineHeaderUcdConsent)
                it.email != null -> resources.getString(StringIds.declineHeaderUcdEmail)
                else -> null
            }
        } ?: resources.getString(StringIds.declineHeaderUcd)

}
