/*
 * Returns the fixed declineHeaderVerifyDevice title for MfaVerifyDeviceActivityDetailsDto
 * requests, looked up from Resources.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import ui.resourceids.StringIds

class VerifyDeviceDeclineMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaVerifyDeviceActivityDetailsDto> {

    /**
     * The dto is never read, so a null dto is accepted and yields the same verify-device header.
     */
    override fun declineMessage(dto: MfaVerifyDeviceActivityDetailsDto?): String {
        return resources.getString(StringIds.declineHeaderVerifyDevice)
    }

}
