/*
 * Two slots of the same shape, repayment and charges, either of which stays null when its key is
 * absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The accounts nominated to pay an account's repayments and its charges.
 */
class DirectDebitAccountsDto {
    @SerializedName("repayment")
    var repayment: NominatedDebitAccountDto? = null

    @SerializedName("charges")
    var charges: NominatedDebitAccountDto? = null

    /**
     * Both slots share this type, so repayment and charges read the same four fields.
     */
    class NominatedDebitAccountDto {
        @SerializedName("identifier")
        var identifier: String? = null

        @SerializedName("accountName")
        var accountName: String? = null

        @SerializedName("bsbCode")
        var bsbCode: String? = null

        @SerializedName("accountNumber")
        var accountNumber: String? = null
    }
}
