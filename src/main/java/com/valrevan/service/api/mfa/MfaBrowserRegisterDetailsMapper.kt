package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaBrowserRegisterDetailsMapper : (MfaBrowserRegisterActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<BrowserRegisterRequestDetailsDto>> {

    override fun invoke(dto: MfaBrowserRegisterActivityDetailsWrapperDto): z_2<out MfaDetailsResult<BrowserRegisterRequestDetailsDto>> {
        // First look for data with response. Otherwise it might have data with request
        val request = dto.data?.response?.data
            ?: dto.data?.request
        // Status always comes from dto.data, whichever of response data or request was picked
        // above.
        val status = dto.data?.status.toStatusEnum()
        val errorList = dto.errorList

        // Both sources must fit BrowserRegisterRequestDetailsDto; this branch is skipped only when
        // response data and request are both null, and then errorList is dropped.
        return if (request != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}
