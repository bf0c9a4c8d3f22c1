/*
 * A tier bound: a BigDecimal amount and its currency, each null if absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InterestTierRangeDto(
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("currency")
    var currency: String? = null
)
