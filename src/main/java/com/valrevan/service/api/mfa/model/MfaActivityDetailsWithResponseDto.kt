package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/*
 * Represent any MFA Activity details with a Response object inside
 */
open class MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>(

    @SerializedName("response_payload")
    val response: ChannelResponseWrapperDto<RESPONSE_DATA>? = null

) :  MfaActivityDetailsDto<REQUEST_PAYLOAD>()
