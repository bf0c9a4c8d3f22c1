/*
 * Each map value wraps its amount one level down, so reading it takes
 * allBalances?.get(key)?.balanceDto?.amount, with every step nullable; map keys are the JSON
 * object's own keys.
 */
package com.valrevan.service.api.wealth.model.balancehistory

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The month-end balances of a wealth account, keyed by month.
 */
class BalanceHistoryDto {
    @SerializedName("allBalances")
    var allBalances: Map<String, MonthBalance>? = null

    class MonthBalance {
        @SerializedName("dataString")
        var dataString: String? = null

        @SerializedName("balanceDto")
        var balanceDto: Amount? = null
    }

    class Amount {
        @SerializedName("amount")
        var amount: BigDecimal? = null
    }
}
