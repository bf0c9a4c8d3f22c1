/*
 * Gson-mapped card entry for a trip request, holding a resource id and a masked card number.
 */
package com.valrevan.service.api.trip.model

import com.google.gson.annotations.SerializedName

data class CardForTripDto(
        @SerializedName("resource_id") val resourceId: String,
        @SerializedName("masked_card_number") val maskedCardNumber: String
)
