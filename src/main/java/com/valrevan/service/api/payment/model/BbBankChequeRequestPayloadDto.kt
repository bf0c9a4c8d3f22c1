package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The request payload of a bank cheque MFA activity.
 */
data class BbBankChequeRequestPayloadDto(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("initiation")
        var initiation: BbBankChequeInitiation? = null
    )
}
