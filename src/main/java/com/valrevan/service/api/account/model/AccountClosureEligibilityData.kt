/*
 * The account closure eligibility result: a flag, a reason code, the debiting accounts and the
 * closing and uncleared amounts.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class AccountClosureEligibilityData {
    @SerializedName("eligible")
    var eligible: Boolean? = null

    /**
     * Gson matches the code string to a constant name, and an unknown value reads as null.
     */
    @SerializedName("code")
    var code: ClosureEligibilityCode? = null

    @SerializedName("directDebitAccounts")
    var directDebitAccounts: List<DirectDebitAccount>? = null

    @SerializedName("closingBalance")
    var closingBalance: AmountDto? = null

    @SerializedName("unclearedFunds")
    var unclearedFunds: AmountDto? = null
}
