package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * An account that direct debits the account being closed, as listed by the closure eligibility
 * check.
 */
class DirectDebitAccount {
    @SerializedName("accountBSB")
    var accountBSB: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("nominationType")
    var nominationType: NominationType? = null

    /**
     * The key that tells the debiting accounts apart: the BSB and the account number, space
     * separated.
     */
    fun getBsbWithAccountNumber(): String = listOfNotNull(accountBSB, accountNumber).joinToString(" ")
}
