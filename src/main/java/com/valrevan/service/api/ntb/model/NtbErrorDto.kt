/*
 * Carries an error payload from JSON, each field bound by Gson to its snake_case key.
 */
package com.valrevan.service.api.ntb.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.bos.model.ErrorDetailsDto
import java.io.Serializable

@Keep
data class NtbErrorDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("details") val details: ErrorDetailsDto? = null,
    @SerializedName("http_status") val httpStatus: String? = null,
    @SerializedName("http_status_code") val httpStatusCode: Long? = null,
) : Serializable
