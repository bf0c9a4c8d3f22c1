package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to submitting or opening an offset account: either a challenge to answer first, or
 * the account that was opened.
 */
data class OffsetSubmitApplicationResponseDto(
    @SerializedName("challenge_required") val challengeRequired: Boolean? = null,
    @SerializedName("activity_id") val activityId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("resource_id") val resourceId: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("account_number") val accountNumber: String? = null,
    @SerializedName("bsb") val bsb: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("time_to_live") val timeToLive: Int? = null,
    @SerializedName("created_date") val createdDate: String? = null
) : Serializable
