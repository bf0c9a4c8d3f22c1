/*
 * The data of AccountSummariesDto: a single account summary, or null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class AccountSummaryDataDto(
    @SerializedName("accountSummary")
    var accountSummary: AccountSummaryDto? = null
)
