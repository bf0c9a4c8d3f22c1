/*
 * Holds the close-account data found under the payload's "data" key.
 */
package com.valrevan.service.api.mfa.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.account.model.CloseAccountResponseData
import java.io.Serializable

/**
 * data is a var, so it can be replaced after parsing.
 */
@Keep
data class MfaCloseAccountResponsePayload constructor(
        @SerializedName("data")
        var data: CloseAccountResponseData? = null
) : Serializable
