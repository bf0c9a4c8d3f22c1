/*
 * Gson model, implementing MfaChallengeRequired, that says whether an activity needs an MFA
 * challenge.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

open class MfaChallengeRequiredDto : Dto(), MfaChallengeRequired {

    companion object {
        /**
         * One shared instance with both fields null, and assigning a field here changes it for
         * every user.
         */
        val NO_MFA_CHALLENGE_REQUIRED = MfaChallengeRequiredDto()
    }

    @SerializedName("activity_id")
    override var activityId: String? = null

    @SerializedName("challenge_required")
    override var challengeRequired: Boolean? = null

}
