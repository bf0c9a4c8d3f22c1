package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto
import com.valrevan.service.api.mfa.model.PendingActionV2DataDto
import p00.v_2
import p00.z_2

/**
 * A mapper function that takes an unmodified [MfaPendingActionsV2WrapperDto] and
 * maps it to [PendingActionV2DataDto].
 *
 * @param dto The raw pending actions DTO.
 * @return A Single emission with a [PendingActionV2DataDto].
 */
private object PendingActionsV2Mapper : (MfaPendingActionsV2WrapperDto) -> z_2<out PendingActionV2DataDto> {
    /**
     * Every action is passed through unfiltered. Null data gives a null list, and a result is
     * still produced.
     */
    override fun invoke(
            dto: MfaPendingActionsV2WrapperDto,
    ): z_2<out PendingActionV2DataDto> = v_2.I(
            PendingActionV2DataDto(
                    list = dto.data?.list,
            )
    )
}
