package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Approves the joint account application that another holder made.
 */
data class ApproveJointApplicationDto(
    @SerializedName("creatorMac")
    val creatorMac: String,

    @SerializedName("activityId")
    val activityId: String
)
