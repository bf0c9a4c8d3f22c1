/*
 * Marks the alerts with these ids as read, sent under "ids".
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

data class MarkAlertReadRequestDto(
    @SerializedName("ids")
    val ids: List<String>
)
