package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * DTO object which represent single question and answer for MFA challenge
 */
data class MfaAnswerDto(

        @SerializedName("answer")
        val answer: String,

        @SerializedName("question_number")
        val number: Int
)
