package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName

/**
 * Changes the residential address, the mailing address of some accounts, or both.
 */
class UpdateAddressesDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("residentialAddress")
    var residentialAddress: AddressDtoWrapper? = null

    @SerializedName("mailingAddress")
    var mailingAddress: AddressDtoWrapper? = null

    @SerializedName("mailingAccountList")
    var mailingAccountList: List<MailingAccountAddressDto>? = null
}
