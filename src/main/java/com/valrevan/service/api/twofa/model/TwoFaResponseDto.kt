/*
 * Extends MfaChallengeRequiredDto with an optional nested TwoFaAuthorizationDto and a device
 * token, which Gson reads from "twofaAuthorization" and "device-token".
 */
package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

open class TwoFaResponseDto(
    @SerializedName("twofaAuthorization")
    var twofaAuthorizationDto: TwoFaAuthorizationDto?= null,

    @SerializedName("device-token")
    var deviceToken: String? = null
) : MfaChallengeRequiredDto()
