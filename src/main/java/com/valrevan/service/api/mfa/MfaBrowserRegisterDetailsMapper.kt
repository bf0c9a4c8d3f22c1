/*
 * Maps a browser-register activity wrapper to a one-shot Single of the register details, failing
 * when none can be found.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaBrowserRegisterDetailsMapper : (MfaBrowserRegisterActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<BrowserRegisterRequestDetailsDto>> {

    override fun invoke(dto: MfaBrowserRegisterActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<BrowserRegisterRequestDetailsDto>> {
        // First look for data with response. Otherwise it might have data with request
        val request = dto.data?.response?.data
            ?: dto.data?.request
        val status = dto.data?.status.toStatusEnum()
        val errorList = dto.errorList

        // Example: with response.data absent but request present, request is emitted; with both
        // absent the Single fails, whatever the status or error list holds. The emitted payload
        // may therefore come from either the response side or the request side.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}
