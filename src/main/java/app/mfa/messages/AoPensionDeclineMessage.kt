/*
 * Gives the decline title for MfaAoPensionDto requests using the declineHeaderPayment text that
 * AoAip also uses.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto
import ui.resourceids.StringIds

class AoPensionDeclineMessage(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<MfaAoPensionDto> {

    /**
     * The dto is never read, so null yields the same header.
     */
    override fun declineMessage(dto: MfaAoPensionDto?): CharSequence {
        return resources.getString(StringIds.declineHeaderPayment)
    }

}
