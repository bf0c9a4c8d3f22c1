package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * Registers or verifies the 2FA mobile number: type "mobile", the number, and the code sent to
 * it.
 */
class TwoFaTokenDto {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @SerializedName("token")
    var token: String? = null
}
