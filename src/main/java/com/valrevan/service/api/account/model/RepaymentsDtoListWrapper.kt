package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The repayments of the accounts asked for, under "data".
 */
class RepaymentsDtoListWrapper : Dto() {
    @SerializedName("data")
    var repayments: List<RepaymentsDto> = emptyList()
}
