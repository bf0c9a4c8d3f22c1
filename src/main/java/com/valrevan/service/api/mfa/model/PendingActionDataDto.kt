/*
 * Pending MFA activities and a status, read from JSON; either may be null.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

class PendingActionDataDto(
    @SerializedName("list")
    val list: ArrayList<PendingActionDto>? = null,

    @SerializedName("status")
    val status: String? = null
)
