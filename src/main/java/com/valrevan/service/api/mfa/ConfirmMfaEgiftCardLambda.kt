package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityConfirmedWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaEgiftCardLambda :
    (MfaEgiftCardActivityConfirmedWrapperDto) -> z_2<out PurchaseRequestDto> {
    /**
     * Returns data.response typed as PurchaseRequestDto. A null data or response falls through to
     * the "Data not found" MacServiceThrowable.
     */
    override fun invoke(dto: MfaEgiftCardActivityConfirmedWrapperDto): z_2<out PurchaseRequestDto> =
        dto.data
            ?.response
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}
