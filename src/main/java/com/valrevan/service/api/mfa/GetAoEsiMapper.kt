package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto
import p00.v_2
import p00.z_2

internal object GetAoEsiMapper : (MfaAoEsiWrapperDto) -> z_2<out MfaDetailsResult<MfaAoEsiDto>> {

    override fun invoke(dto: MfaAoEsiWrapperDto): z_2<out MfaDetailsResult<MfaAoEsiDto>> {

        val activityData = dto.data

        // Runs before the null check, so toStatusEnum must accept a null receiver. Its result is
        // discarded when data is absent.
        val activityStatus = activityData?.status.toStatusEnum()

        val error = dto.errorList

        return if (activityData != null) v_2.I(MfaDetailsResult(activityStatus, activityData, error))
        else v_2.x(MacServiceThrowable("Data not found"))
    }
}
