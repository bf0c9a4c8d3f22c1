/*
 * Gson model holding a single error object under the "error" key.
 */
package com.valrevan.service.api

import au.com.valrevan.helper.Error
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MFAPayloadNewErrorObjectResponse(@SerializedName("error") val error: Error? = null) : Serializable
