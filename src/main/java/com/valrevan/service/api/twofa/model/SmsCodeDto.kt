package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for the SMS code of a 2FA request to be sent again.
 */
class SmsCodeDto {
    @SerializedName("id")
    var id: String? = null
}
