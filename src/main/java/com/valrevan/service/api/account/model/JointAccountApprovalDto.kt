/*
 * Holds an approval's account name, number and BSB, channel and resource ids, and status string,
 * plus nested data, all read from snake_case JSON keys into nullable, mutable properties.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class JointAccountApprovalDto(
    @SerializedName("account_name")
    var accountName: String? = null,

    @SerializedName("account_number")
    var accountNumber: String? = null,

    @SerializedName("bsb")
    var bsb: String? = null,

    @SerializedName("channel_id")
    var channelId: String? = null,

    @SerializedName("data")
    var data: MFAData? = null,

    @SerializedName("resource_id")
    var resourceId: String? = null,

    @SerializedName("status")
    var status: String? = null
)
