/*
 * Maps a snake_case JSON repayment breakdown onto Kotlin properties through Gson's SerializedName
 * keys. Monetary fields nest as AmountDto objects, while the type, frequency and due date stay raw
 * strings, and direct debits arrive as a list of DirectDebitDetailDto.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves its field
 * null; closing_balance and repayments_made bind to property names ending in Amount.
 */
data class RepaymentDetailsDto(
    @SerializedName("repayment_type")
    val repaymentType: String? = null,
    @SerializedName("repayment_frequency")
    val repaymentFrequency: String? = null,
    @SerializedName("repayment_due_date")
    val repaymentDueDate: String? = null,
    @SerializedName("closing_balance")
    val closingBalanceAmount: AmountDto? = null,
    @SerializedName("repayment_amount")
    val repaymentAmount: AmountDto? = null,
    @SerializedName("repayments_made")
    val repaymentsMadeAmount: AmountDto? = null,
    @SerializedName("overdue_amount")
    val overDueAmount: AmountDto? = null,
    @SerializedName("overlimit_amount")
    val overLimitAmount: AmountDto? = null,
    @SerializedName("pending_amount")
    val pendingAmount: AmountDto? = null,
    @SerializedName("interest_free_repayment_amount")
    val interestFreeRepaymentAmount: AmountDto? = null,
    @SerializedName("grace_amount")
    val graceAmount: AmountDto? = null,
    @SerializedName("minimum_payment")
    val minimumPayment: AmountDto? = null,
    @SerializedName("direct_debit_details")
    val directDebitDetails: List<DirectDebitDetailDto>? = null
)
