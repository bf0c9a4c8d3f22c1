/*
 * Returns the fixed declineHeaderDeregister title for DeactivateDevicesRequestDto requests, built
 * only from Resources.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import ui.resourceids.StringIds

class DeregisterDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<DeactivateDevicesRequestDto> {

    /**
     * The dto is never read, so null is accepted and gives the same header.
     */
    override fun declineMessage(dto: DeactivateDevicesRequestDto?): String {
        return resources.getString(StringIds.declineHeaderDeregister)
    }

}
