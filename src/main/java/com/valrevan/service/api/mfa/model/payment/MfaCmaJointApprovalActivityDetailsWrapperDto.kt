/*
 * Channel envelope for joint approval MFA details, with a check on whether the response status is
 * pending.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaCmaJointApprovalActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaCmaJointApprovalActivityDetailsDto>() {
    /**
     * A null data, response or status gives false, since null equals neither string.
     */
    fun isPendingPega() = data?.response?.status.run {
        this == "pending_pega" || this == "pending"
    }
}
