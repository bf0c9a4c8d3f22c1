package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaCmaJointApprovalLambda :
    (MfaCmaJointApprovalActivityDetailsWrapperDto) -> SingleSource<out MfaCmaJointApprovalActivityDetailsWrapperDto> {
    /**
     * Only the presence of data is checked. The whole wrapper, not data, is passed to Single.I.
     */
    override fun invoke(dto: MfaCmaJointApprovalActivityDetailsWrapperDto): SingleSource<out MfaCmaJointApprovalActivityDetailsWrapperDto> =
        dto.data
            ?.let { Single.just(dto) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}
