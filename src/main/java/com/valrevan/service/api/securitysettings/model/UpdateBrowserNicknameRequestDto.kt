/*
 * Gson body that pairs one browser fingerprint with a nickname; both fields are non-null strings.
 */
package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

data class UpdateBrowserNicknameRequestDto(
    @SerializedName("fingerprint")
    val fingerprint: String,

    @SerializedName("nickname")
    val nickname: String
)
