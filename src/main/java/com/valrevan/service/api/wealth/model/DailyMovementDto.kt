package com.valrevan.service.api.wealth.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * How much an asset class moved today.
 */
class DailyMovementDto {
    @SerializedName("dailyMovementAmount")
    var dailyMovementAmount: BigDecimal? = null

    @SerializedName("dailyMovementPercent")
    var dailyMovementPercent: BigDecimal? = null
}
