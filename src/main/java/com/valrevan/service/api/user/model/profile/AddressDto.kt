/*
 * Postal address used for the profile's residential address, account mailing addresses and address
 * updates. All seven parts are nullable strings, so a partial address still deserializes.
 */
package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressDto : Serializable {
    @SerializedName("line1")
    var line1: String? = null

    @SerializedName("line2")
    var line2: String? = null

    @SerializedName("line3")
    var line3: String? = null

    @SerializedName("suburb")
    var suburb: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("country")
    var country: String? = null
}
