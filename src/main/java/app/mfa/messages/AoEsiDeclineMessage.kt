/*
 * Gives the decline title for MfaAoEsiDto requests from its own declineHeaderEsi string.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import ui.resourceids.StringIds

class AoEsiDeclineMessage(
        private val context: Context,
        private val resources: Resources
) : DeclineMessageSource<MfaAoEsiDto> {

    /**
     * The dto is never read, so a null dto gives the same header.
     */
    override fun declineMessage(dto: MfaAoEsiDto?): CharSequence {
        return resources.getString(StringIds.declineHeaderEsi)
    }

}
