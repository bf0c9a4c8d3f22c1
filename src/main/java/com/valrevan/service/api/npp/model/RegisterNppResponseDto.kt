package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

/**
 * The outcome of a PayID registration.
 */
data class RegisterNppResponseDto(
    @SerializedName("status") val status: String? = null
) : MfaChallengeRequiredDto()
