package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * The notification settings of one account.
 */
data class AccountSettingDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("categories")
    val categories: List<CategorySettingDto> = emptyList(),

    @SerializedName("accountId")
    val accountId: String? = null
)
