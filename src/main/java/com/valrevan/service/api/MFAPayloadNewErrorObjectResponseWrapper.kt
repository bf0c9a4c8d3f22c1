/*
 * Gson wrapper placing the single-error model under "response_payload"; both levels may be null.
 */
package com.valrevan.service.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MFAPayloadNewErrorObjectResponseWrapper(
        @SerializedName("response_payload") val responsePayload: MFAPayloadNewErrorObjectResponse? = null) : Serializable
