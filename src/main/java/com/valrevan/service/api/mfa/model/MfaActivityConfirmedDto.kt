/*
 * Gson model of a confirmed MFA activity: a status plus a response payload of a type the caller
 * chooses.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

open class MfaActivityConfirmedDto<RESPONSE>(

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("response_payload")
    val response: RESPONSE? = null

)
