/*
 * One tier of a deposit rate. applicabilityConditions defaults to an empty
 * ApplicabilityConditionsDto rather than null, so a tier built in code without that value still
 * has an object to read.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositRateTierDto(
    @SerializedName("unitOfMeasure")
    val unitOfMeasure: String? = null,
    @SerializedName("rateApplicationMethod")
    val rateApplicationMethod: String? = null,
    @SerializedName("applicabilityConditions")
    val applicabilityConditions: ApplicabilityConditionsDto = ApplicabilityConditionsDto()
) : Serializable
