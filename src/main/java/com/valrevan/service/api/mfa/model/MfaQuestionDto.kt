package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * A question of a Q&A challenge, and its number, which the answer is sent back with.
 */
data class MfaQuestionDto(
    @SerializedName("question")
    val question: String? = null,

    @SerializedName("question_number")
    val number: Int? = null
)
