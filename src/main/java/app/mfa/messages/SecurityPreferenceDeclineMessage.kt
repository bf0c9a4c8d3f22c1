/*
 * Returns the fixed declineHeaderUpdateSecurityPreference title for SecurityPreferenceUpdateDto
 * requests, looked up from Resources on each call.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import ui.resourceids.StringIds

class SecurityPreferenceDeclineMessage(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<SecurityPreferenceUpdateDto> {

    /**
     * The dto is never read, so null is accepted and gives the same header text.
     */
    override fun declineMessage(dto: SecurityPreferenceUpdateDto?): String {
        return resources.getString(StringIds.declineHeaderUpdateSecurityPreference)
    }

}
