/*
 * Holds one login history entry as Gson reads it, with a nested summary of status, location and
 * the devices involved. Every field is nullable, so any of them may be missing.
 */
package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

/**
 * One login: what happened (eventName), from which app (sourceObjectName, channel), when and
 * on which device.
 */
class LoginHistoryDetailsDto(
    @SerializedName("eventName")
    val eventName: String? = null,

    @SerializedName("sourceObjectName")
    val sourceObjectName: String? = null,

    @SerializedName("lastUpdatedDate")
    val lastUpdatedDate: String? = null,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("summary")
    val summary: Summary? = null
) {
    /**
     * Status is a number, kept as received without mapping.
     */
    class Summary(
        @SerializedName("status")
        val status: Int? = null,

        @SerializedName("location")
        val location: String? = null,

        @SerializedName("devices")
        val devices: List<Device>? = null
    )

    /**
     * One device of the summary; installId is kept alongside the name and type.
     */
    class Device(
        @SerializedName("deviceName")
        val deviceName: String? = null,

        @SerializedName("deviceType")
        val deviceType: String? = null,

        @SerializedName("installId")
        val installId: String? = null
    )
}
