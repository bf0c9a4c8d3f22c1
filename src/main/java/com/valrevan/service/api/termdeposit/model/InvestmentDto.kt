/*
 * The investment choices of a term deposit. Its JSON keys are snake_case (initial_deposit,
 * interest_frequency), unlike the camelCase keys of DepositRateDto, so each @SerializedName must
 * stay as written.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InvestmentDto(
    @SerializedName("initial_deposit")
    val initialDeposit: InitialDepositDto? = null,
    @SerializedName("term")
    val term: String? = null,
    @SerializedName("interest_frequency")
    val interestFrequency: String? = null,
    @SerializedName("interest_reinvestment_option")
    val interestReInvestmentOption: String? = null
) : Serializable
