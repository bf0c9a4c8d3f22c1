/*
 * The address of a new-to-bank applicant, with up to four street lines before suburb, state,
 * postcode and country.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every part is optional and stays null when the JSON leaves it out, so no line is required.
 */
data class NtbAddressDto(
    @SerializedName("line1") val line1: String? = null,
    @SerializedName("line2") val line2: String? = null,
    @SerializedName("line3") val line3: String? = null,
    @SerializedName("line4") val line4: String? = null,
    @SerializedName("suburb") val suburb: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("country") val country: String? = null
) : Serializable
