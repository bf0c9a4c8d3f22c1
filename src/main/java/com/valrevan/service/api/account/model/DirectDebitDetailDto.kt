/*
 * One direct debit in snake_case keys. As a data class, two entries with the same five values
 * compare equal and hash alike.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class DirectDebitDetailDto(
    @SerializedName("payment_advice_id")
    val paymentAdviceId: String? = null,

    @SerializedName("account_bsb")
    val accountBsb: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null,

    @SerializedName("account_name")
    val accountName: String? = null,

    @SerializedName("direct_debit_type")
    val directDebitType: String? = null
)
