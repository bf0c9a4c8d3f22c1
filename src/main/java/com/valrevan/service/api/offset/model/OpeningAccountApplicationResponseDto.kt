/*
 * Holds a Gson-mapped, Serializable account-opening application response. Every field is nullable
 * and defaults to null, so missing JSON keys leave nulls. Status reuses
 * NtbApplicationResponseDto.Status rather than its own enum.
 */
package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import java.io.Serializable

data class OpeningAccountApplicationResponseDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("time_to_live")
        val timeToLive: Int? = null,
        @SerializedName("status")
        val status: NtbApplicationResponseDto.Status? = null,
        @SerializedName("created_date")
        val createdDate: String? = null,
        @SerializedName("payload")
        val payload: OffsetApplicationResponsePayloadDto? = null
) : Serializable
