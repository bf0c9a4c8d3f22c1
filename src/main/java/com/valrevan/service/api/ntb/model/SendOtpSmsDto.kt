/*
 * Request body that carries a single mobile number under "mobile".
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendOtpSmsDto(@SerializedName("mobile") val mobile: String) : Serializable
