package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto
import p00.v_2
import p00.z_2

/**
 * Unlike GetAoEsiMapper, this never forwards errorList. The result carries only the status and the
 * data.
 */
internal object GetAoAipMapper : (MfaAoAipWrapperDto) -> z_2<out MfaDetailsResult<MfaAoAipDto>> {

    override fun invoke(wrapperDto: MfaAoAipWrapperDto): z_2<out MfaDetailsResult<MfaAoAipDto>> {

        val activityData = wrapperDto.data

        activityData ?: return v_2.x(MacServiceThrowable("Data not found"))

        // data is non-null past the check above, so only status itself can be null here.
        val activityStatus = activityData
            .status
            .toStatusEnum()

        return v_2.I(MfaDetailsResult(activityStatus, activityData))
    }
}
