package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a submitted term deposit application: the opened account, or the MFA activity
 * that must approve it first.
 */
class SubmitTDApplicationResponseDto(
    @SerializedName("data")
    val data: Data? = null
) {
    class Data(
        @SerializedName("challenge_required")
        val challengeRequired: Boolean? = null,

        @SerializedName("activity_id")
        val activityId: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("resource_id")
        val resourceId: String? = null,

        @SerializedName("account_name")
        val accountName: String? = null,

        @SerializedName("account_number")
        val accountNumber: String? = null,

        @SerializedName("bsb")
        val bsb: String? = null,

        @SerializedName("channel_id")
        val channelId: String? = null
    )
}
