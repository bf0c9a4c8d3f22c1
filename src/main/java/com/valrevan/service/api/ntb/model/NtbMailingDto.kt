/*
 * Wraps a mailing address as one required NtbAddressDto under the address key.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NtbMailingDto(
    @SerializedName("address") val address: NtbAddressDto
) : Serializable
