package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto
import com.valrevan.service.api.mfa.model.PendingActionDataDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * A mapper function that takes an unmodified [MfaPendingActionsWrapperDto] and
 * maps it to [PendingActionDataDto], keeping only the actions with status "PENDING".
 *
 * @param dto The raw pending actions DTO.
 * @return A Single emission with a [PendingActionDataDto].
 */
internal object PendingActionsMapper : (MfaPendingActionsWrapperDto) -> SingleSource<out PendingActionDataDto> {
    /**
     * This never fails: null data or a null list leaves the list null, not empty. The match on
     * "PENDING" is exact and case-sensitive, unlike toStatusEnum.
     */
    override fun invoke(
            dto: MfaPendingActionsWrapperDto,
    ): SingleSource<out PendingActionDataDto> = Single.just(
            PendingActionDataDto(
                    list = dto.data
                            ?.list
                            ?.filterTo(ArrayList()) { action -> action.status == "PENDING" },
                    status = dto.data?.status
            )
    )
}
