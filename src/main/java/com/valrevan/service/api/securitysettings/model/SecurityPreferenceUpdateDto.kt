package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

/**
 * Sets a security preference ([preference]) to [state]; the answer carries the outcome in
 * [status], or the MFA activity that must approve the change first.
 */
class SecurityPreferenceUpdateDto(
    @SerializedName("preference")
    val preference: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("status")
    val status: String? = null
) : MfaChallengeRequiredDto() {

    /**
     * The level the preference was set to.
     */
    val value: String
        get() = state.orEmpty()
}
