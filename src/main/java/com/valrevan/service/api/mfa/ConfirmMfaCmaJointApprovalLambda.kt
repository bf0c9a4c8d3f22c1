package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaCmaJointApprovalLambda :
    (MfaCmaJointApprovalActivityDetailsWrapperDto) -> z_2<out MfaCmaJointApprovalActivityDetailsWrapperDto> {
    /**
     * Only the presence of data is checked. The whole wrapper, not data, is passed to v_2.I.
     */
    override fun invoke(dto: MfaCmaJointApprovalActivityDetailsWrapperDto): z_2<out MfaCmaJointApprovalActivityDetailsWrapperDto> =
        dto.data
            ?.let { v_2.I(dto) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}
