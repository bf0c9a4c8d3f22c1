/*
 * Holds an application's status and cancel reason as nullable, Gson-mapped fields, and implements
 * Serializable so it can go through Java object serialization.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import java.io.Serializable

data class ApplicationDetails(
    @SerializedName("status") val status: NtbApplicationResponseDto.Status? = null,
    @SerializedName("cancel_reason") val cancelReason: String? = null,
): Serializable
