/*
 * Identifies an account by BSB, number and name from snake_case JSON; only the name can change
 * after construction.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class NominatedAccountType(
    @SerializedName("account_bsb")
    val accountBSB: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null,

    @SerializedName("account_name")
    var accountName : String? = null,
)
