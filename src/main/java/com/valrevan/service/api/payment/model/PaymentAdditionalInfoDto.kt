/*
 * Carries the extras the user attaches to a payment's transaction, which Gson reads and writes
 * under the keys shown; any key missing from the JSON stays null.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.transaction.model.TransactionFlagsDto
import java.math.BigDecimal

/**
 * What the user adds to a payment's transaction: notes, tags, category, attachments ("id|name").
 */
class PaymentAdditionalInfoDto {
    @SerializedName("amount")
    var amount: BigDecimal? = null

    /**
     * Kept as the raw date string; parsing it is left to callers.
     */
    @SerializedName("indexDate")
    var indexDate: String? = null

    @SerializedName("attachments")
    var attachments: List<String>? = null

    @SerializedName("tags")
    var tags: List<String>? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("accountSource")
    var accountSource: String? = null

    /**
     * Flags reuse the transaction model's TransactionFlagsDto type.
     */
    @SerializedName("flags")
    var flags: TransactionFlagsDto? = null
}
