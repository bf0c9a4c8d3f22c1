/*
 * Gson payload that adds a new PIN and a card id, keyed accountId, to whatever TwoFaResponseDto
 * already carries.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.twofa.model.TwoFaResponseDto

class PinDto(
        @SerializedName("newPin") val newPin: String? = null,
        @SerializedName("accountId") val cardId: String? = null) : TwoFaResponseDto()
