/*
 * Gson-mapped rule holding a name and a displayName read from "display_name".
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

data class RuleDto(
        var name: String? = null,
        @SerializedName("display_name")
        var displayName: String? = null)
