package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName

/**
 * An account that is to take the new email address.
 */
data class AccountEmailDto(
    @SerializedName("accountId")
    val accountId: String?,

    @SerializedName("productCode")
    val productCode: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("contractType")
    val contractType: String,

    @SerializedName("email")
    val email: String
)
