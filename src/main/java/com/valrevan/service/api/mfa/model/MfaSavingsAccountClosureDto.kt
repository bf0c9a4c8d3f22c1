package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The details of a savings account closure MFA activity; the closure response sits under data.
 */
data class MfaSavingsAccountClosureDto(
        @SerializedName("data")
        val data: MfaCloseAccountResponseData? = null
) : Serializable
