/*
 * Models one search match; Gson fills it by the keys shown and leaves absent ones null, including
 * the nested status and flags.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * A business the search found, with its register status and flags.
 */
data class MatchedItemDto(
    @SerializedName("entityName") val entityName: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("businessNumber") val businessNumber: String? = null,
    @SerializedName("companyNumber") val companyNumber: String? = null,
    @SerializedName("searchId") val searchId: String? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("flags") val flags: List<Flag>? = null
) {
    /**
     * The register status, as a type and value, both read as plain strings.
     */
    data class Status(
        @SerializedName("type") val type: String? = null,
        @SerializedName("value") val value: String? = null
    )

    /**
     * One flag of the match: a code and a color, both strings.
     */
    data class Flag(
        @SerializedName("code") val code: String? = null,
        @SerializedName("color") val color: String? = null
    )
}
