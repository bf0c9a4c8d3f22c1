/*
 * Position holds one snapshot of an account's balance figures, each a nullable BigDecimal, plus
 * timeReceived from CachedResponse. timeReceived is set to the current time when the object is
 * built, unless a value is passed in. equals and hashCode include that time, so two snapshots with
 * the same figures taken at different times are not equal. The isSamePosition extension compares
 * the figures only.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import java.math.BigDecimal

data class Position(
    var balance: BigDecimal? = null,
    var availableBalance: BigDecimal? = null,
    var availableFunds: BigDecimal? = null,
    var unclearedFunds: BigDecimal? = null,
    var availableRedraw: BigDecimal? = null,
    var creditLimit: BigDecimal? = null,
    var netPortfolioValue: BigDecimal? = null,
    var balanceWithoutCash: BigDecimal? = null,
    var availableCashBalance: BigDecimal? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {
    /**
     * BigDecimal equality depends on scale, so a balance of 1.0 is not equal to 1.00.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false

        if (balance != other.balance) return false
        if (availableBalance != other.availableBalance) return false
        if (availableFunds != other.availableFunds) return false
        if (unclearedFunds != other.unclearedFunds) return false
        if (availableRedraw != other.availableRedraw) return false
        if (creditLimit != other.creditLimit) return false
        if (netPortfolioValue != other.netPortfolioValue) return false
        if (balanceWithoutCash != other.balanceWithoutCash) return false
        if (availableCashBalance != other.availableCashBalance) return false
        // Because the receive time is compared as well, a refetched position with unchanged
        // figures is unequal to the earlier one.
        if (timeReceived != other.timeReceived) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, multiplying by 31 at each step and
     * counting null as 0.
     */
    override fun hashCode(): Int {
        var result = balance?.hashCode() ?: 0
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (availableFunds?.hashCode() ?: 0)
        result = 31 * result + (unclearedFunds?.hashCode() ?: 0)
        result = 31 * result + (availableRedraw?.hashCode() ?: 0)
        result = 31 * result + (creditLimit?.hashCode() ?: 0)
        result = 31 * result + (netPortfolioValue?.hashCode() ?: 0)
        result = 31 * result + (balanceWithoutCash?.hashCode() ?: 0)
        result = 31 * result + (availableCashBalance?.hashCode() ?: 0)
        result = 31 * result + timeReceived.hashCode()
        return result
    }
}
