package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaChallengeDto
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto
import p00.v_2
import p00.z_2

/**
 * Passes data through unchanged. No status is derived, and errorList is dropped.
 */
internal object GenerateChallengeMapper : (MfaChallengeWrapperDto) -> z_2<out MfaChallengeDto> {
    override fun invoke(dto: MfaChallengeWrapperDto): z_2<out MfaChallengeDto> {
        val data = dto.data ?: return v_2.x(MacServiceThrowable("Data not found"))
        return v_2.I(data)
    }
}
