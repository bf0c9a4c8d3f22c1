package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account the deposit is taken from and how it is invested.
 */
data class TDAccountDetailsDto(
    @SerializedName("debit_account") val debitAccount: TDDebitAccountDto? = null,
    @SerializedName("investment") val investment: InvestmentDto? = null
) : Serializable
