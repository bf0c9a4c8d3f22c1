package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * The account that gets the cash of a cashback redemption.
 */
class CashbackAccountDto {
    @SerializedName("accountId")
    var accountId: String? = null
}
