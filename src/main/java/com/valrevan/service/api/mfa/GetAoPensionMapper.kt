package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionWrapperDto
import p00.v_2
import p00.z_2

/**
 * Unlike GetAoEsiMapper, this never forwards errorList. The result carries only the status and the
 * data.
 */
internal object GetAoPensionMapper : (MfaAoPensionWrapperDto) -> z_2<out MfaDetailsResult<MfaAoPensionDto>> {

    override fun invoke(wrapperDto: MfaAoPensionWrapperDto): z_2<out MfaDetailsResult<MfaAoPensionDto>> {

        val activityData = wrapperDto.data

        activityData ?: return v_2.x(MacServiceThrowable("Data not found"))

        // data is non-null past the check above, so only status itself can be null here.
        val activityStatus = activityData
            .status
            .toStatusEnum()

        return v_2.I(MfaDetailsResult(activityStatus, activityData))
    }
}
