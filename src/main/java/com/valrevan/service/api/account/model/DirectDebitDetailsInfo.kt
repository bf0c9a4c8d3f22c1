package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One change to a loan's direct debits; changeType is a [ChangeType.type].
 */
data class DirectDebitDetailsInfo(
    @SerializedName("change_type")
    val changeType: String,

    @SerializedName("account_bsb")
    val accountBsb: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null,

    @SerializedName("account_name")
    val accountName: String? = null,

    @SerializedName("payment_advice_id")
    val paymentAdviceId: String? = null
) : Serializable
