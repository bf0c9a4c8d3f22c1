/*
 * One key-value link of AlertBodyDto; both values may be null.
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

class AlertLinkDto(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null
)
