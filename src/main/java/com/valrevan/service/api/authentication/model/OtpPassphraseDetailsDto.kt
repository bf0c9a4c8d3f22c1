package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * phoneNumber goes on the wire as "mobile"; default Gson leaves out fields that are null.
 */
data class OtpPassphraseDetailsDto(
    @SerializedName("mobile")
    val phoneNumber: String? = null,

    @SerializedName("otpCode")
    val otpCode: String? = null,

    @SerializedName("newPassphrase")
    val newPassphrase: String? = null,

    @SerializedName("token")
    val token: String? = null,

    )
