/*
 * Unwraps a challenge wrapper into a Single of its data, failing with "Data not found" when data
 * is null.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaChallengeDto
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GenerateChallengeMapper : (MfaChallengeWrapperDto) -> SingleSource<out MfaChallengeDto> {
    override fun invoke(dto: MfaChallengeWrapperDto): SingleSource<out MfaChallengeDto> {
        // Only a null data is rejected; no field inside the challenge is checked.
        val data = dto.data ?: return Single.error(MacServiceThrowable("Data not found"))
        return Single.just(data)
    }
}
