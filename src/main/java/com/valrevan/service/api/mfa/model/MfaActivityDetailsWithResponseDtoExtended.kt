/*
 * Activity details whose response_payload is read straight into the caller's RESPONSE type.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

open class MfaActivityDetailsWithResponseDtoExtended<REQUEST_PAYLOAD, RESPONSE>(

    @SerializedName("response_payload")
    val response: RESPONSE? = null

) :  MfaActivityDetailsDto<REQUEST_PAYLOAD>()
