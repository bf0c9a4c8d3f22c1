/*
 * Returns the fixed declineHeaderChangePassword title for ChangePasswordMfaDetailsDto requests,
 * built only from Resources.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import ui.resourceids.StringIds

class ChangePasswordDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<ChangePasswordMfaDetailsDto> {

    /**
     * The dto is never read, so null is fine and gives the same header.
     */
    override fun declineMessage(dto: ChangePasswordMfaDetailsDto?): String {
        return resources.getString(StringIds.declineHeaderChangePassword)
    }

}
