package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName

/**
 * Changes the profile email, the email of some accounts, or both.
 */
class UpdateEmailDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("accountEmails")
    var accountEmails: List<AccountEmailDto>? = null
}
