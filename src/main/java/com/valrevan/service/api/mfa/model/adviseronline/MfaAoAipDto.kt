package com.valrevan.service.api.mfa.model.adviseronline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An MFA activity that approves an adviser investment proposal; the app reads its status.
 */
class MfaAoAipDto(
    @SerializedName("status")
    val status: String? = null
) : Serializable
