/*
 * Request body for creating a KYC application, carrying one search string.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class BosKYCCreateAppRequestPayLoadDto(
    @SerializedName("search") val search: String? = null
)
