package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName

/**
 * An address under "address", as the address updates send it.
 */
class AddressDtoWrapper {
    @SerializedName("address")
    var address: AddressDto? = null
}
