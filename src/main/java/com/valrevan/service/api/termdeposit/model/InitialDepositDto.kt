/*
 * The opening amount and its currency, both kept as the nullable strings received.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InitialDepositDto(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("currency")
    val currency: String? = null
) : Serializable
