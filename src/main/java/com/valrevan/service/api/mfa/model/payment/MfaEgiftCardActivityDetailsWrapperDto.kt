/*
 * Channel envelope for e-gift card purchase MFA details, whose details payload is typed as
 * PurchaseRequestDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaEgiftCardActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaEgiftCardActivityDetailsWrapperDto.MfaEgiftCardActivityDetailsDto>() {
    /**
     * Gson fills responsePayload from the response_payload JSON key; it is nullable because that
     * key may be absent.
     */
    class MfaEgiftCardActivityDetailsDto(@SerializedName("response_payload") val responsePayload: Dto?) : MfaActivityDetailsDto<PurchaseRequestDto>()
}
