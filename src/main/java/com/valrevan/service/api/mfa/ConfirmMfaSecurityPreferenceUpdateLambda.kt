package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaSecurityPreferenceUpdateLambda :
    (MfaSecurityPreferenceUpdateActivityDetailsWrapperDto) -> z_2<out SecurityPreferenceUpdateDto> {
    /**
     * Unwraps data.response.data to the SecurityPreferenceUpdateDto. A null at any of the three
     * levels yields a MacServiceThrowable "Data not found".
     */
    override fun invoke(dto: MfaSecurityPreferenceUpdateActivityDetailsWrapperDto): z_2<out SecurityPreferenceUpdateDto> =
        dto.data
            ?.response
            ?.data
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}
