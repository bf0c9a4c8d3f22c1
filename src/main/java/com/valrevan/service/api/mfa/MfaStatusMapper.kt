package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.MfaStatusWrapperDto

/**
 * A mapper function that takes an unmodified [MfaStatusWrapperDto]
 * and maps to an expected [Status] value
 *
 * @param dto The raw status DTO
 * @return A [Status]
 */
internal object MfaStatusMapper : (MfaStatusWrapperDto) -> Status {
    /**
     * Null data, a null status or an unrecognised string all give Status.ERROR.
     */
    override fun invoke(dto: MfaStatusWrapperDto) = dto.data?.status.toStatusEnum()
}
