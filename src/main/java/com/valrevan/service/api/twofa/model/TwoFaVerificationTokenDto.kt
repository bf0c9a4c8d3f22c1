package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * Verifies the 2FA mobile number of an already registered device with the code sent to it.
 */
class TwoFaVerificationTokenDto {
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @SerializedName("token")
    var token: String? = null
}
