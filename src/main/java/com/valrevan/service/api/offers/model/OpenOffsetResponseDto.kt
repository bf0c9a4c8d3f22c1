/*
 * One flat class holds both outcomes, either the account fields at the top level or the challenge
 * under data. Gson leaves the fields of the outcome that was not sent as null, so which outcome
 * arrived shows only in which fields are set.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The offset account an application opened, or (under "data") the MFA activity that must approve
 * it first.
 */
class OpenOffsetResponseDto(
    @SerializedName("data")
    val data: ChallengeDto? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("resource_id")
    val resourceId: String? = null,

    @SerializedName("channel_id")
    val channelId: String? = null,

    @SerializedName("bsb")
    val bsb: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null,

    @SerializedName("expiry_in_days")
    val expiryInDays: Int? = null,

    @SerializedName("created_date")
    val createdDate: String? = null
) : Serializable {
    /**
     * When the answer has no data block, data reads as null rather than as a ChallengeDto with
     * challengeRequired false.
     */
    class ChallengeDto(
        @SerializedName("challenge_required")
        val challengeRequired: Boolean? = null,

        @SerializedName("activity_id")
        val activityId: String? = null
    ) : Serializable
}
