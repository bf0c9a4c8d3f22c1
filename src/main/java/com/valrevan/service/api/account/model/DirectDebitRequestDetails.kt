package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account a direct debit takes its money from; identifier names an existing nomination and is
 * null for a new one.
 */
data class DirectDebitRequestDetails(
    @SerializedName("identifier")
    val identifier: String? = null,

    @SerializedName("accountBSB")
    val accountBSB: String? = null,

    @SerializedName("accountNumber")
    val accountNumber: String? = null,

    @SerializedName("accountName")
    val accountName: String? = null
) : Serializable
