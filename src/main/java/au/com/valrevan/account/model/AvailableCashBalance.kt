/*
 * Cash balance state: a loaded result, whose balance may be null, a failure, or loading.
 */
package au.com.valrevan.account.model

import java.math.BigDecimal

sealed class AvailableCashBalance {
    class Result(val balance: BigDecimal?) : AvailableCashBalance()
    object Failed : AvailableCashBalance()
    object Loading : AvailableCashBalance()
}
