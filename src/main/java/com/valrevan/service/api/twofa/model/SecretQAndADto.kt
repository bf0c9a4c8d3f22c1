/*
 * One secret question and its answer, which Gson writes under the keys "q" and "a".
 */
package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

data class SecretQAndADto(
        @SerializedName("q")
        val question: String?,
        @SerializedName("a")
        val answer: String?
)
