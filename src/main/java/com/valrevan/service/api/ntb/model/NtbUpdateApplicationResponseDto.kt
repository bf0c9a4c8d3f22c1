/*
 * Wraps an application result under the JSON key "data".
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

data class NtbUpdateApplicationResponseDto(
    @SerializedName("data")
    val data: NtbApplicationResponseDto
)
