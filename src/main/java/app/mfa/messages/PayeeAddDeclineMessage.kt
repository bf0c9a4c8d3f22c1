/*
 * Returns the fixed declineHeaderAddBbPayee title when a BbPayeeDto add request is declined.
 */
package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import com.valrevan.service.api.payee.model.BbPayeeDto
import ui.resourceids.StringIds

class PayeeAddDeclineMessage(
    private val context: Context,
    private val resources: Resources
) : DeclineMessageSource<BbPayeeDto> {

    /**
     * The dto is never read, so null gives the same header.
     */
    override fun declineMessage(dto: BbPayeeDto?): String {
        return resources.getString(StringIds.declineHeaderAddBbPayee)
    }
}
