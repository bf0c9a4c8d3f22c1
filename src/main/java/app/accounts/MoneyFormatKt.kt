/*
 * Currency formatting helpers. A null amount maps to caller-supplied default text, or to a
 * formatted zero when no default is given.
 */
package app.accounts

import app.common.MoneyFormatter
import app.util.FormatUtils
import java.math.BigDecimal

fun formatAmount(amount: Long, nullText: String? = null, showDecimals: Boolean = true, showSymbol: Boolean = true): String {
    // The Long becomes an exact whole-number BigDecimal, e.g. 1234 becomes 1234 with scale zero,
    // before formatting.
    return formatAmountOrDefault(BigDecimal(amount), nullText, showDecimals, showSymbol)
}

fun formatAmountOrDefault(decimal: BigDecimal?, defaultText: String? = null, showDecimals: Boolean = true, showSymbol: Boolean = true, suffix: String?=null): String {
    return if (decimal == null && defaultText != null)
        defaultText
    else
        FormatUtils.formatCurrencyAffixed(decimal ?: BigDecimal.ZERO, showDecimals, showSymbol, suffix = suffix)
}

fun BigDecimal?.formatAmountOrDefault(defaultText: String? = null, showDecimals: Boolean = true, showSymbol: Boolean = true): String =
    formatAmountOrDefault(this, defaultText, showDecimals, showSymbol)

fun splitAmount(decimal: BigDecimal?, defaultText: String? = null, showDecimals: Boolean = true, showSymbol: Boolean = true, showSuffix: Boolean = true): Pair<String, BigDecimal> {
    // The default path pairs the text with zero, so callers reading the second value get zero, not
    // null. Otherwise both parts come from MoneyFormatter.formatMoney.
    return if (decimal == null && defaultText != null)
        defaultText to BigDecimal.ZERO
    else
        MoneyFormatter.formatMoney(decimal ?: BigDecimal.ZERO, showDecimals, showSymbol, showSuffix)
}

fun formatAmountText(decimal: BigDecimal?, defaultText: String? = null, showDecimals: Boolean = true, showSymbol: Boolean = true, showSuffix: Boolean = true): String {
    // Keeps only the text half of splitAmount's pair.
    return splitAmount(decimal, defaultText, showDecimals, showSymbol, showSuffix).first
}
