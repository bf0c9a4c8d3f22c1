/*
 * Returns the fixed declineHeaderEditBbPayee title for BbPayeeDto edit requests.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.payee.model.BbPayeeDto
import ui.resourceids.StringIds

class EditPayeeDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<BbPayeeDto> {

    /**
     * The dto is never read, so a null dto gives the same title.
     */
    override fun declineMessage(dto: BbPayeeDto?): String {
        return resources.getString(StringIds.declineHeaderEditBbPayee)
    }

}
