package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The savings account that an MFA closure activity closes.
 */
class CloseSavingsAccountDto {
    @SerializedName("resourceId")
    var resourceId: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
}
