/*
 * Gson model of one registered device, where device_uuid maps to deviceId and last_access maps to
 * lastAccessDate. Each field is nullable and stays null when its key is missing, and applications
 * lists the ApplicationDto entries on the device.
 */
package com.valrevan.service.api.devicemanagement.model

import com.google.gson.annotations.SerializedName

class DeviceDto {
    @SerializedName("device_uuid")
    var deviceId: String? = null

    @SerializedName("device_name")
    var deviceName: String? = null

    @SerializedName("last_access")
    var lastAccessDate: String? = null

    @SerializedName("last_access_location")
    var lastAccessLocation: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("applications")
    var applications: ArrayList<ApplicationDto>? = null
}
