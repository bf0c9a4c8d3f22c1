package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account a term deposit is funded from, and the investment chosen.
 */
data class TDAccountDetailsDto(
    @SerializedName("debit_account")
    val debitAccount: TDDebitAccountDto? = null,
    @SerializedName("investment")
    val investment: InvestmentDto? = null
) : Serializable
