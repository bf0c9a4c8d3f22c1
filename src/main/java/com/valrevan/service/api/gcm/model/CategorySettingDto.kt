package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Whether one notification category of an account is on, on which channel, with its rules.
 */
data class CategorySettingDto(
    @SerializedName("category")
    val category: String,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("rules")
    val rules: List<CategoryRuleDto>? = null
)
