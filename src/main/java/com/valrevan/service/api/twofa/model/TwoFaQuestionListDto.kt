package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

/**
 * One group of questions; the user answers one question of each group.
 */
class TwoFaQuestionListDto {
    @SerializedName("questionList")
    var questionList: List<TwoFaQuestionDto>? = null
}
