/*
 * Holds a flat repayment summary as a Dto subclass, with JSON keys matching the camelCase property
 * names.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto
import java.math.BigDecimal

/**
 * Amounts are read directly as BigDecimal, not AmountDto, and the date and frequency stay unparsed
 * strings.
 */
data class RepaymentDto(
    @SerializedName("minimumRepaymentAmount")
    val minimumRepaymentAmount : BigDecimal? = null,
    @SerializedName("estimatedRepaymentAmount")
    val estimatedRepaymentAmount: BigDecimal? = null,
    @SerializedName("repaymentType")
    val repaymentType : String? = null,
    @SerializedName("nextRepaymentDate")
    val nextRepaymentDate : String? = null,
    @SerializedName("frequency")
    val frequency: String? = null
) : Dto()
