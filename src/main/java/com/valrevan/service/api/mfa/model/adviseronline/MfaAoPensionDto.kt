package com.valrevan.service.api.mfa.model.adviseronline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An MFA activity that approves a pension payment change by the adviser; the app reads its status.
 */
class MfaAoPensionDto(
    @SerializedName("status")
    val status: String? = null
) : Serializable
