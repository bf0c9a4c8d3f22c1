/*
 * Describes one transaction in a task initiation: its amount, creditor and debtor accounts, and
 * sequence number.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.payment.model.BbPaymentAccount
import com.valrevan.service.api.payment.model.BbPaymentAmount

/**
 * Each field stays null when its key is absent, so a partial entry still parses and callers must
 * check each value before use.
 */
data class TaskPayloadTransactionInfo(
        @SerializedName(value = "instructed_amount")
        var instructedAmount: BbPaymentAmount? = null,
        @SerializedName(value = "creditor_account")
        var creditorAccount: BbPaymentAccount? = null,
        @SerializedName(value = "debtor_account")
        var debtorAccount: BbPaymentAccount? = null,
        @SerializedName(value = "sequence_number")
        var sequenceNumber: Int? = null
)
