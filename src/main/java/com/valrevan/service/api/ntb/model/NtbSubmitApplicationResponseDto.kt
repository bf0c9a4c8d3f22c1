/*
 * The answer to a submitted application carries the session's auth code and the opened account
 * under application, and it implements MfaChallengeRequired by overriding activityId and
 * challengeRequired, read from activity_id and challenge_required. Code written against that
 * interface can read the challenge from this answer directly. Its JSON keys mix camelCase and
 * snake_case, so each SerializedName must match the server exactly.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaChallengeRequired
import java.io.Serializable

/**
 * The answer to a submitted application: the session's auth code and the account it opened.
 */
data class NtbSubmitApplicationResponseDto(
    @SerializedName("authCode")
    val authCode: String? = null,
    @SerializedName("application")
    val application: Application? = null,
    @SerializedName("activity_id")
    override val activityId: String? = null,
    @SerializedName("challenge_required")
    override val challengeRequired: Boolean? = null
) : Serializable, MfaChallengeRequired {
    /**
     * The opened account as the server reports it, with status, resource id, BSB and account
     * number, each null when absent; its keys are camelCase throughout.
     */
    data class Application(
        @SerializedName("status")
        val status: SubmitStatusDto? = null,
        @SerializedName("resourceId")
        val resourceId: String? = null,
        @SerializedName("createdDate")
        val createdDate: String? = null,
        @SerializedName("timeToLive")
        val timeToLive: Int? = null,
        @SerializedName("bsb")
        val bsb: String? = null,
        @SerializedName("accountNumber")
        val accountNumber: String? = null
    ) : Serializable
}
