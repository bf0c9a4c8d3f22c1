/*
 * Serializable Gson payload pairing a card id, sent as accountId, with a new PIN; both default to
 * null.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MfaCardSetPinDetailsDto(
    @SerializedName("accountId")
    val cardId: String? = null,
    @SerializedName("newPin")
    val newPin: String? = null
) : Serializable
