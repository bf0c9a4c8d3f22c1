package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName

/**
 * The identity details the user confirms for the anti-money-laundering check.
 */
data class AmlVerificationDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("dob")
    val dob: String,

    @SerializedName("mobileNumber")
    val mobileNumber: String,

    @SerializedName("residentialAddress")
    val residentialAddress: String,

    @SerializedName("occupation")
    val occupation: String
)
