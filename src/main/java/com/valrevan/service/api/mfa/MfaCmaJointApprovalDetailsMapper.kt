package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaCmaJointApprovalDetailsMapper : (MfaCmaJointApprovalActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaCmaJointApprovalActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // The request is only checked for presence; the whole wrapper becomes the payload, so its
        // errorList appears both inside it and beside it.
        return if (request != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = dto,
                    errorList = errorList
                )
            )
        } else {
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}
