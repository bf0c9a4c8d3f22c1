package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * An MFA activity waiting for the user.
 */
class PendingActionDto(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("activity_id")
    var activityId: String? = null,

    @SerializedName("activity_type")
    var activityType: String? = null,

    @SerializedName("created_time")
    var createdTime: String? = null,

    @SerializedName("server_time")
    var serverTime: String? = null
)
