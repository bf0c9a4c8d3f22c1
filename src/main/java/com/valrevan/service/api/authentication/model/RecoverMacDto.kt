package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The details that find a forgotten MAC; it is sent to the email.
 */
data class RecoverMacDto(
    @SerializedName("dob")
    val dob: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("name")
    val name: String
)
