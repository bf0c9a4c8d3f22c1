package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The first version of the closure eligibility check: a flag and, when not eligible, the reason
 * code.
 */
class AccountClosureEligibilityResponseDto {
    @SerializedName("eligible")
    var eligible: Boolean? = null

    @SerializedName("reason")
    var reason: String? = null
}
