package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * type (the phone number) goes on the wire as "mobile"; default Gson leaves out fields that are null.
 */
data class OtpPassphraseDetailsDto(
    @SerializedName("mobile")
    val type: String? = null,

    @SerializedName("otpCode")
    val verificationCode: String? = null,

    @SerializedName("newPassphrase")
    val newPassword: String? = null,

    @SerializedName("token")
    val generatedOtpToken: String? = null,

    )
