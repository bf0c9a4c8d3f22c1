package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * Registers the user for 2FA: the mobile number, the answered questions and this installation.
 */
class TwoFaRegistrationRequestDto {
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @SerializedName("questionAndAnswers")
    var questionAndAnswers: List<TwoFaQuestionDto>? = null

    @SerializedName("installationId")
    var installationId: String? = null
}
