/*
 * Request body for card activation; cardId is written under the JSON name accountId, and
 * deviceToken and twofaAuthorizationDto come from TwoFaResponseDto.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.twofa.model.TwoFaResponseDto

class ActivateDto(
        @SerializedName("cardNumber")
        val cardNumber: String? = null,
        @SerializedName("accountId")
        val cardId: String? = null) : TwoFaResponseDto()
