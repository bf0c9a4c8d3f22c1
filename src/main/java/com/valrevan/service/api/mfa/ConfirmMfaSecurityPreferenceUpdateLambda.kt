/*
 * Reads the SecurityPreferenceUpdateDto nested at data.response.data in a security preference
 * update MFA wrapper and emits it, or emits MacServiceThrowable when it is absent.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaSecurityPreferenceUpdateLambda :
    (MfaSecurityPreferenceUpdateActivityDetailsWrapperDto) -> SingleSource<out SecurityPreferenceUpdateDto> {
    /**
     * For example, if data is set but response is null, the chain stops at the second safe call
     * and yields Single.error with "Data not found".
     */
    override fun invoke(dto: MfaSecurityPreferenceUpdateActivityDetailsWrapperDto): SingleSource<out SecurityPreferenceUpdateDto> =
        dto.data
            ?.response
            ?.data
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}
