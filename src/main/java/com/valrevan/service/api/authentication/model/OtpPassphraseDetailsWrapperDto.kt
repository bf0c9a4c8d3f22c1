package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the OTP and passphrase calls of the password reset: the details under "data".
 */
data class OtpPassphraseDetailsWrapperDto(
    @SerializedName("data")
    val data: OtpPassphraseDetailsDto
)
