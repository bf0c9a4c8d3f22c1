/*
 * The username and password a new-to-bank session is created with; both required.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

data class CreateNtbSessionDto(
    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String
)
