/*
 * A loan's purpose and three dates: settlement, fixed rate end and interest-only repayment end,
 * all unparsed strings.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class LoanDetailsDto {
    @SerializedName("purpose")
    var purpose: String? = null

    @SerializedName("settlementDate")
    var settlementDate: String? = null

    @SerializedName("fixedRateEndDate")
    var fixedRateEndDate: String? = null

    @SerializedName("interestOnlyRepaymentEndDate")
    var interestOnlyRepaymentEndDate: String? = null
}
