package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * How many times the SMS code has been sent.
 */
class SecureCodeDto(
    @SerializedName("smsSendCount")
    val smsSendCount: Int = 0
)
