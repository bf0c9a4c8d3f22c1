/*
 * Carries three nullable AML answers for funds source, investment purpose and wealth source,
 * mapped by Gson and left null when absent.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmlDetailsDto(
        @SerializedName("source_of_funds") val sourceOfFunds: String? = null,
        @SerializedName("purpose_of_investment") val purposeOfInvestment: String? = null,
        @SerializedName("source_of_wealth") val sourceOfWealth: String? = null
) : Serializable
