/*
 * Gson wrapper whose JSON "data" object carries the MAC; getQrCodeMac returns it.
 */
package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

data class AuthCodeMacDataDto(
        @SerializedName("data")
        val data: AuthCodeMacDto
)
