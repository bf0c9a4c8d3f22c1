/*
 * Maps a security preference update wrapper into a one-item reactive result carrying the converted
 * status, the update taken from the response or else the request, and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaSecurityPreferenceUpdateMapper :
    (MfaSecurityPreferenceUpdateActivityDetailsWrapperDto) ->
        SingleSource<out MfaDetailsResult<SecurityPreferenceUpdateDto>> {

    override fun invoke(dto: MfaSecurityPreferenceUpdateActivityDetailsWrapperDto)
            : SingleSource<out MfaDetailsResult<SecurityPreferenceUpdateDto>> {
        val status = dto.data?.status.toStatusEnum()
        // Prefers the response data over the original request
        val request = dto.data?.response?.data ?: dto.data?.request
        val error = dto.errorList
        // Fails only when response data and request are both null; for example, a null response
        // with a present request still succeeds and emits the request.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, request, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}
