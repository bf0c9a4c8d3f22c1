package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The positions (balances) of the accounts asked for.
 */
class AccountPositionDtoWrapper : Dto() {
    @SerializedName("positions")
    var positions: List<AccountPositionDto> = emptyList()
}
