package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The interest balances of the accounts asked for, one entry per account, under "data".
 */
class InterestBalanceDtoListWrapper : Dto() {
    @SerializedName("data")
    var interestBalances: List<InterestBalanceDto> = emptyList()
}
