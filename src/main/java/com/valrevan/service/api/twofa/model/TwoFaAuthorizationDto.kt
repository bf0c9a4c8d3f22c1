/*
 * Holds a two factor challenge's id, two questions with their answers and a type. Every field is
 * nullable, defaults to null and is mapped by Gson, and the class is Serializable.
 */
package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class TwoFaAuthorizationDto(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("answer1")
    var answer1: String? = null,

    @SerializedName("answer2")
    var answer2: String? = null,

    @SerializedName("question1")
    var question1: String? = null,

    @SerializedName("question2")
    var question2: String? = null,

    @SerializedName("type")
    var type: String? = null
) : Serializable
