/*
 * Holds the devices array of a list response; it stays null when absent.
 */
package com.valrevan.service.api.devicemanagement.model

import com.google.gson.annotations.SerializedName

class DeviceListDto {
    @SerializedName("devices")
    var devices: ArrayList<DeviceDto>? = null
}
