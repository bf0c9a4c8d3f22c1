/*
 * Error body from the service, mapped by Gson from its JSON keys.
 */
package com.valrevan.service.api.bos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class BosErrorDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("informationLink") val informationLink: String? = null,
    @SerializedName("details") val errorDetails: List<ErrorDetailsDto>? = null
) : Serializable
