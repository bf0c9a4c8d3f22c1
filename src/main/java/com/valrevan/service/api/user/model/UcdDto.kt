package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.user.model.profile.AddressDtoWrapper
import java.io.Serializable

/**
 * The contact details change (address, email, phone) an MFA activity approves.
 */
class UcdDto(
    @SerializedName("email")
    val email: String? = null,

    @SerializedName("homePhone")
    val homePhone: String? = null,

    @SerializedName("workPhone")
    val workPhone: String? = null,

    @SerializedName("newPhoneNumber")
    val newPhoneNumber: String? = null,

    @SerializedName("residentialAddress")
    val residentialAddress: AddressDtoWrapper? = null,

    @SerializedName("mailingAddress")
    val mailingAddress: AddressDtoWrapper? = null,

    @SerializedName("consentRequest")
    val consentRequest: String? = null
) : Serializable
