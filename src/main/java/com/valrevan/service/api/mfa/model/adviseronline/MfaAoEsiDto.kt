package com.valrevan.service.api.mfa.model.adviseronline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An MFA activity that approves an adviser-initiated switch of investments; the app reads its status.
 */
class MfaAoEsiDto(
    @SerializedName("status")
    val status: String? = null
) : Serializable
