/*
 * One account application as Gson reads it. Every field is nullable with a null default, so
 * missing keys stay null, and createdAccountDetails holds the account that was opened.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class AccountApplicationDto(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("payload")
    var payload: PayloadDto? = null,

    @SerializedName("created_date")
    var createdDate: String? = null,

    @SerializedName("time_to_live")
    var timeToLive: Int? = null,

    @SerializedName("created_account_details")
    var createdAccountDetails: CreatedAccountDetailsDto? = null
)
