/*
 * Gson model of a close-account MFA reply: a status plus its payload.
 */
package com.valrevan.service.api.mfa.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
data class MfaCloseAccountResponseData constructor(
        @SerializedName("response_payload")
        val responsePayload: MfaCloseAccountResponsePayload? = null,

        @SerializedName("status")
        val status: String? = null
) : Serializable
