/*
 * Maps an e-gift card purchase wrapper into a one-item reactive result holding the converted
 * status, the purchase request and the first error list found, and a missing request makes the
 * Single fail instead.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaEgiftCardMapper :
    (MfaEgiftCardActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<PurchaseRequestDto>> {

    override fun invoke(dto: MfaEgiftCardActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<PurchaseRequestDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        // Falls back from the wrapper's error lists to those of the response payload
        val errorList = dto.errorList ?: dto.errorsList ?: dto.data?.responsePayload?.errorList ?: dto.data?.responsePayload?.errorsList
        return if (request != null) {
            Single.just(MfaDetailsResult(status, request, errorList))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}
