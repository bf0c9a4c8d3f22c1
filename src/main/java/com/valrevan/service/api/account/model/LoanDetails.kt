/*
 * Holds only a maturity date, kept as an unparsed string.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class LoanDetails(
    @SerializedName("maturity_date")
    val maturityDate: String? = null,
)
