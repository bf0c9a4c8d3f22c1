/*
 * Gson wrapper for wallet cards under the JSON key accountTokens; @JvmOverloads exposes the
 * default-argument constructor overloads to Java.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

data class WalletCardListDto @JvmOverloads constructor(
    @SerializedName("accountTokens") var accountTokens: List<WalletCardDto>? = null
)
