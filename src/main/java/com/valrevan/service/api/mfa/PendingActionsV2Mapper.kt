package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto
import com.valrevan.service.api.mfa.model.PendingActionV2DataDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * A mapper function that takes an unmodified [MfaPendingActionsV2WrapperDto] and
 * maps it to [PendingActionV2DataDto].
 *
 * @param dto The raw pending actions DTO.
 * @return A Single emission with a [PendingActionV2DataDto].
 */
internal object PendingActionsV2Mapper : (MfaPendingActionsV2WrapperDto) -> SingleSource<out PendingActionV2DataDto> {
    /**
     * Every action is passed through unfiltered. Null data gives a null list, and a result is
     * still produced.
     */
    override fun invoke(
            dto: MfaPendingActionsV2WrapperDto,
    ): SingleSource<out PendingActionV2DataDto> = Single.just(
            PendingActionV2DataDto(
                    list = dto.data?.list,
            )
    )
}
