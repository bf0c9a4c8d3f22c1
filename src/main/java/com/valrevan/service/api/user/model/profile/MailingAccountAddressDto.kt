package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName

/**
 * An account that is to take the new mailing address.
 */
data class MailingAccountAddressDto(
    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("productCode")
    val productCode: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("contractType")
    val contractType: String,

    @SerializedName("channelAccountId")
    val channelAccountId: String? = null,

    @SerializedName("address")
    val address: AddressDto? = null
)
