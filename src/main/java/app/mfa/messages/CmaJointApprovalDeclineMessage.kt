/*
 * Returns the fixed declineHeaderCma title for MfaCmaJointApprovalActivityDetailsWrapperDto
 * requests, using only Resources.
 */
package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import ui.resourceids.StringIds

class CmaJointApprovalDeclineMessage(
    private val resources: Resources
) : DeclineMessageSource<MfaCmaJointApprovalActivityDetailsWrapperDto> {

    /**
     * The dto is never read, so a null dto yields the same CMA header text.
     */
    override fun declineMessage(dto: MfaCmaJointApprovalActivityDetailsWrapperDto?): String {
        return resources.getString(StringIds.declineHeaderCma)
    }

}
