package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaChallengeRequired
import java.io.Serializable

/**
 * The outcome of an offset application: the MFA challenge it needs, or the account it opened.
 */
data class OffsetSubmitApplicationResponseDto(
    @SerializedName("challenge_required") override val challengeRequired: Boolean? = null,
    @SerializedName("activity_id") override val activityId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("resource_id") val resourceId: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("bsb") val bsb: String? = null,
    @SerializedName("account_number") val accountNumber: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("time_to_live") val timeToLive: Int? = null,
    @SerializedName("created_date") val createdDate: String? = null
) : Serializable, MfaChallengeRequired
