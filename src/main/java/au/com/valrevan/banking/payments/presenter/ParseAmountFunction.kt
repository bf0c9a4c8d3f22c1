/*
 * Turns formatted amount text into a BigDecimal, and falls back to zero when the stripped text
 * does not parse, for example empty input.
 */
package au.com.valrevan.banking.payments.presenter

import app.util.CurrencyFormatter
import java.math.BigDecimal

internal object ParseAmountFunction : Function1<String, BigDecimal> {
    override fun invoke(it: String) = CurrencyFormatter.stripFormatting(it).toBigDecimalOrNull()
            ?: BigDecimal.ZERO
}
