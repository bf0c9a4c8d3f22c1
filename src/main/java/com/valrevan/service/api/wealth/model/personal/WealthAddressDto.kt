/*
 * Maps one address object with Gson, and every field is nullable, so a missing key leaves null.
 * The same type fills both the mailing and the residential address of WealthDetailsPersonalDto.
 */
package com.valrevan.service.api.wealth.model.personal

import com.google.gson.annotations.SerializedName

/**
 * An address of a wealth account holder.
 */
class WealthAddressDto {
    @SerializedName("country")
    var country: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("addressLine1")
    var addressLine1: String? = null

    @SerializedName("addressLine2")
    var addressLine2: String? = null

    @SerializedName("addressLine3")
    var addressLine3: String? = null

    @SerializedName("suburb")
    var suburb: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("primary")
    var primary: Boolean? = null
}
