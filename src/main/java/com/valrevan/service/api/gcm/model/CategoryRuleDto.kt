/*
 * One name-value rule of a CategorySettingDto, both strings that may be null.
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

data class CategoryRuleDto(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")
    val value: String? = null
)
