package com.valrevan.service.api.mfa.model.device

import com.google.gson.annotations.SerializedName

/**
 * Request body for the verify-device activity.
 *
 * Serialised as a JSON object with the fields [deviceName],
 * [applicationName], and [location].
 */
class MfaVerifyDeviceActivityRequestDto (
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("application_name") val applicationName: String?,
    @SerializedName("location") val location: String?,
)
