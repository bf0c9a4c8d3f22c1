package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account and whether a product may be opened against it.
 */
data class EligibleAccountDto(
    @SerializedName("resource_id") val resourceId: String? = null,
    @SerializedName("is_eligible") val isEligible: Boolean = false
) : Serializable
