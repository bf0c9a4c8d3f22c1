package com.valrevan.service.api.bos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of an error's details; the code is read as [code].
 */
@Keep
data class ErrorDetailsDto(
    @SerializedName("code") val errorCode: String? = null,
    @SerializedName("message") val message: String? = null,
) : Serializable {
    val code: String? get() = errorCode
}
