/*
 * Gson model for an offer feature, with a nullable title and description that both default to
 * null.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class FeatureDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
)
