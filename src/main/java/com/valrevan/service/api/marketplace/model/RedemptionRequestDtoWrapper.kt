package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * Redeems reward points for a product, paying cashback into an account if there is one.
 */
class RedemptionRequestDtoWrapper {
    @SerializedName("product")
    var product: RedemptionRequestDto? = null

    @SerializedName("cashbackAccount")
    var cashbackAccount: CashbackAccountDto? = null
}
