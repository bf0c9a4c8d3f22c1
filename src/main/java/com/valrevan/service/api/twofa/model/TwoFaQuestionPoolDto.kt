package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * The secret questions the user picks from at 2FA registration.
 */
class TwoFaQuestionPoolDto : TwoFaResponseDto() {
    @SerializedName("questionPool")
    var questionPool: List<TwoFaQuestionListDto>? = null
}
