package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * A secret question of the 2FA registration, with the user's answer when sent back.
 */
class TwoFaQuestionDto(
    @SerializedName("questionNumber")
    var questionNumber: Int = 0,

    @SerializedName("question")
    var question: String? = null,

    @SerializedName("answer")
    var answer: String? = null
)
