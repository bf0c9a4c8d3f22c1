/*
 * A credit limit as BigDecimal, so the JSON decimal parses exactly.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CreditLimitDto {
    @SerializedName("creditLimit")
    var creditLimit: BigDecimal? = null
}
