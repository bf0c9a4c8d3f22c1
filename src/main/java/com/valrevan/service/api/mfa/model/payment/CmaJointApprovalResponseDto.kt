/*
 * Gson model of six nullable, mutable strings, each mapped to a snake_case JSON key such as
 * account_number or bsb. Every parameter has a default, so a field stays null when its key is
 * absent.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName

data class CmaJointApprovalResponseDto(
    @SerializedName("account_name")
    var accountName: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    @SerializedName("bsb")
    var bsb: String? = null,
    @SerializedName("channel_id")
    var channelId: String? = null,
    @SerializedName("resource_id")
    var resourceId: String? = null,
    @SerializedName("status")
    var status: String? = null,
)
