/*
 * One constraint of a term deposit product: a type plus an optional extra value, both kept as
 * nullable strings.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConstraintDto(
    @SerializedName("constraintType")
    val constraintType: String? = null,
    @SerializedName("additionalValue")
    val additionalValue: String? = null
) : Serializable
