/*
 * Top-level wrapper for the MFA error JSON. Its "data" object holds the payload and is null when
 * absent.
 */
package com.valrevan.service.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MFANewErrorResponse (
    @SerializedName("data")
    val mfaPayloadError : MFAPayloadNewErrorObjectResponseWrapper? = null

): Serializable
