/*
 * Serializable Gson payload with a nullable card id and card number; the id is sent under the JSON
 * key accountId.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MfaCardActivateDetailsDto(
    @SerializedName("accountId") val cardId: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null
): Serializable
