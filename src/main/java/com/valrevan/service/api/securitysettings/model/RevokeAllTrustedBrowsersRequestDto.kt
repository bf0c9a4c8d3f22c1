/*
 * Gson sends this as one JSON field, "fingerprints", a list of strings.
 */
package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

data class RevokeAllTrustedBrowsersRequestDto(
    @SerializedName("fingerprints")
    val fingerprints: List<String>
)
