package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The authorisation of a payment request, e.g. whether it needs a second authoriser.
 */
class AuthorizationDto {
    @JvmField
    @SerializedName("id")
    var id: String? = null

    @JvmField
    @SerializedName("status")
    var status: String? = null

    @JvmField
    @SerializedName("type")
    var type: String? = null

    @JvmField
    @SerializedName("requireDualAuth")
    var requireDualAuth: Boolean = false

    @JvmField
    @SerializedName("password")
    var password: String? = null
}
