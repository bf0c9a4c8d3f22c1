/*
 * An interest amount and currency over a period from startDate to endDate. The dates stay unparsed
 * strings.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InterestAmountDto(
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("startDate")
    var startDate: String? = null,

    @SerializedName("endDate")
    var endDate: String? = null
)
