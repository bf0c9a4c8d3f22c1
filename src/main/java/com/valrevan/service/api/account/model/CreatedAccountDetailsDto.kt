package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The account that an application opened.
 */
class CreatedAccountDetailsDto(
    @SerializedName("bsb")
    var bsb: String? = null,

    @SerializedName("account_number")
    var accountNumber: String? = null
)
