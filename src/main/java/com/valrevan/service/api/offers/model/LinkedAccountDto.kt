/*
 * Gson model holding a single non-null resourceId read from resource_id.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class LinkedAccountDto(
    @SerializedName("resource_id") val resourceId: String,
)
