/*
 * One account's summary keyed by resourceId, with its holders and loan details, each null when
 * absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class AccountSummaryDto(
    @SerializedName("resourceId")
    var resourceId: String? = null,

    @SerializedName("accountHolders")
    var accountHolders: List<AccountHoldersDto>? = null,

    @SerializedName("loanDetails")
    var loanDetails: LoanDetails? = null
)
