/*
 * Maps a CDR login activity wrapper to a one-shot Single that emits the whole data object, not
 * just its request, with the converted status and error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginDetailsDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaCdrLoginDetailsMapper : (MfaCdrLoginActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaCdrLoginDetailsDto>> {

    override fun invoke(dto: MfaCdrLoginActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaCdrLoginDetailsDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // A request whose adrName is null fails just like a missing request, so both request and
        // adrName must be present to succeed.
        return if (request?.adrName != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = data,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}
