package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName

/**
 * Changes the user's home or work phone number.
 */
class UpdatePhoneNumberDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("homePhone")
    var homePhone: String? = null

    @SerializedName("workPhone")
    var workPhone: String? = null
}
