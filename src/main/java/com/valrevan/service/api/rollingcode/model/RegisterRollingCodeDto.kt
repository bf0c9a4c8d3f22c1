package com.valrevan.service.api.rollingcode.model

import com.google.gson.annotations.SerializedName

/**
 * Registers this device for rolling codes, to get its seed.
 */
class RegisterRollingCodeDto {
    @SerializedName("mac")
    var mac: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null
}
