package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account a PayID may be linked to.
 */
data class NppAccountDto(
    @SerializedName("resource_id") val resourceId: String? = null,
    @SerializedName("account_name") val accountName: String? = null
) : Serializable
