/*
 * Gives the decline title for MfaAoAipDto requests as the shared declineHeaderPayment text.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import ui.resourceids.StringIds

class AoAipDeclineMessage(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<MfaAoAipDto> {

    /**
     * The dto is never read, so a null dto gives the same title.
     */
    override fun declineMessage(dto: MfaAoAipDto?): CharSequence {
        return resources.getString(StringIds.declineHeaderPayment)
    }

}
