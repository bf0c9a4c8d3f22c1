package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One data cluster shared under a consent, with the text shown for it.
 */
data class CdrScope(
    @SerializedName("id") var id: CdrScopeId? = null,
    @SerializedName("heading") var heading: String? = null,
    @SerializedName("description") var description: String? = null
) : Serializable
