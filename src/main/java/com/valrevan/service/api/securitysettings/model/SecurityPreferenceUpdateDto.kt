package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

/**
 * Sets a security preference ([preference]) to [state]; the answer carries the outcome in
 * [status].
 */
data class SecurityPreferenceUpdateDto(
    @SerializedName("preference")
    val preference: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("status")
    val status: String? = null
)
