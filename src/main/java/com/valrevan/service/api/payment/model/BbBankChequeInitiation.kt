package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The initiation of a bank cheque request: its cheques and how they are delivered.
 */
data class BbBankChequeInitiation(
    @SerializedName("transactionInfo")
    var transactionInfo: List<BbTransactionInfo>? = null,
    @SerializedName("supplementaryData")
    var supplementaryData: SupplementaryData? = null
) {
    data class SupplementaryData(
        @SerializedName("processingDate")
        var processingDate: String? = null,
        @SerializedName("delivery")
        var delivery: Delivery? = null
    )
}
