/*
 * Gson model for one joint holder. Unlike the other models it has no defaults, and mac,
 * tfnProvided and isDuplicate are non-null types.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class JointAccountHolderDto(
    @SerializedName("mac") val mac: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("tfn_provided") val tfnProvided: Boolean,
    @SerializedName("is_duplicate") val isDuplicate: Boolean,
)
