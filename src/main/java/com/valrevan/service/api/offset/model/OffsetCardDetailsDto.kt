package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NtbAddressDto
import java.io.Serializable

/**
 * Whether an applicant wants a card with the account, and where it is sent.
 */
data class OffsetCardDetailsDto(
    @SerializedName("card_type") val cardType: String? = null,
    @SerializedName("is_opted_in") val isOptedIn: Boolean? = null,
    @SerializedName("address") val address: NtbAddressDto? = null
) : Serializable
