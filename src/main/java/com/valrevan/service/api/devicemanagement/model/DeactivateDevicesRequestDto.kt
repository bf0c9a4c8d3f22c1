/*
 * Request body for deleteDevice, which Gson writes as a devices array of DeviceIdDto entries.
 */
package com.valrevan.service.api.devicemanagement.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeactivateDevicesRequestDto(
        @SerializedName("devices")
        val devices: List<DeviceIdDto>? = null
): Serializable
