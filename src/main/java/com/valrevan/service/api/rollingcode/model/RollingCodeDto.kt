package com.valrevan.service.api.rollingcode.model

import com.google.gson.annotations.SerializedName

/**
 * A model for a Rolling Code seed.
 */
data class RollingCodeDto (
    @SerializedName("mac")
    var mac: String? = null,

    @SerializedName("device_id")
    var deviceId: String? = null,

    @SerializedName("seed")
    var seed: String? = null,

    @SerializedName("issue_time")
    var issueTime: String? = null,

    @SerializedName("update_time")
    var updateTime: String? = null,

    @SerializedName("enabled")
    var enabled: Boolean? = null
)
