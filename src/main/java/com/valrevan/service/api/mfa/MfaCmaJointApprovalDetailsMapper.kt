/*
 * Maps a CMA joint-approval activity wrapper to a one-shot Single whose payload is the whole
 * wrapper itself, not its data or request.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaCmaJointApprovalDetailsMapper : (MfaCmaJointApprovalActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaCmaJointApprovalActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // The request is only checked for presence; the emitted payload is dto, so callers read
        // the request back through its data.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = dto,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}
