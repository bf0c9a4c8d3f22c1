package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * DTO for sending Verify This Device user input to the service.
 *
 * @property deviceName the device name
 * @property applicationName the application name
 * @property deviceType the device type
 * @property secretQAndA the selected question and answer pairs
 */
data class VerifyDeviceRequestDto(
    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("application_name")
    val applicationName: String,

    @SerializedName("device_type")
    val deviceType: String,

    @SerializedName("secret_qnas")
    val secretQAndA: List<SecretQAndADto>? = null
) : Serializable
