package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An overseas tax residency: the country and its TIN, or why none is given.
 */
data class TinDetailsDto(
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("tin") val tin: String? = null,
    @SerializedName("provided") val provided: Boolean? = null,
    @SerializedName("not_provided_reason") val notProvidedReason: String? = null
) : Serializable
