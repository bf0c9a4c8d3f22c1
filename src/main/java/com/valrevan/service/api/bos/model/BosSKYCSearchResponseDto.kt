package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * The cached business check of an application; data holds what the check found.
 */
data class BosSKYCSearchResponseDto(
    @SerializedName("response") val response: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("responseCode") val responseCode: String? = null,
    @SerializedName("applicationId") val applicationId: String? = null,
    @SerializedName("data") val data: BosKYCCreateAppResponseDto? = null
)
