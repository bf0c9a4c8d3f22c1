/*
 * Mutable Gson model of one wallet card: its account id, card number and a nullable list of
 * CardTokenDto tokens.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

data class WalletCardDto(
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("cardNumber") var cardNumber: String? = null,
    @SerializedName("tokens") var tokens: List<CardTokenDto>? = null
)
