/*
 * Serializable wrapper for the "account_fees" JSON key, holding one nullable AccountFees.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountFeesResponseDto(
    @SerializedName("account_fees")
    val accountFees: AccountFees? = null
):Serializable
