/*
 * Gson model holding the single "mac" string nested under AuthCodeMacDataDto.data.
 */
package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

data class AuthCodeMacDto(
        @SerializedName("mac")
        val mac: String
)
