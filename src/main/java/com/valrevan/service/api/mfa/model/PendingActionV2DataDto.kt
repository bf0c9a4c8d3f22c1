/*
 * Holds the pending V2 activities under "list", which may be null.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

class PendingActionV2DataDto(
    @SerializedName("list")
    val list: List<PendingActionV2Dto>? = null
)
