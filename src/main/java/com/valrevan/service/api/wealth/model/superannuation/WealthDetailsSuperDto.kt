/*
 * Maps the super details response with Gson into nine nullable BigDecimal amounts. A missing key
 * reads null rather than zero, and amounts keep exact decimal values. Each amount is taken as
 * sent; none is derived from the others here.
 */
package com.valrevan.service.api.wealth.model.superannuation

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The balance components and benefits of a super account.
 */
class WealthDetailsSuperDto {
    @SerializedName("totalWithdrawalBalance")
    var totalWithdrawalBalance: BigDecimal? = null

    @SerializedName("taxFreeComponent")
    var taxFreeComponent: BigDecimal? = null

    @SerializedName("taxableComponent")
    var taxableComponent: BigDecimal? = null

    @SerializedName("accrualForEarningsTax")
    var accrualForEarningsTax: BigDecimal? = null

    @SerializedName("preserved")
    var preserved: BigDecimal? = null

    @SerializedName("restrictedNonPreserved")
    var restrictedNonPreserved: BigDecimal? = null

    @SerializedName("unrestrictedNonPreserved")
    var unrestrictedNonPreserved: BigDecimal? = null

    @SerializedName("deathBenefit")
    var deathBenefit: BigDecimal? = null

    @SerializedName("disabilityBenefit")
    var disabilityBenefit: BigDecimal? = null
}
