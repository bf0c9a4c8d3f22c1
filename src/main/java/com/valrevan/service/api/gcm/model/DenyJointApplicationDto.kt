package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Declines the joint account application that another holder made.
 */
data class DenyJointApplicationDto(
    @SerializedName("creatorMac")
    val creatorMac: String,

    @SerializedName("activityId")
    val activityId: String? = null
)
