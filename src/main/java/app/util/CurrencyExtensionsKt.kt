package app.util

import java.math.BigDecimal

/**
 * Returns this [BigDecimal] formatted as a currency with a $ sign, comma separators, and rounds anything less than 2 decimal places.
 */
fun BigDecimal.toCurrencyString(): String {
    // With isIncome true and sign false no sign is added, so 1234.5 gives "$1,234.50".
    return CurrencyFormatter.formatAmountDetailed(
        this,
        isIncome = true,
        sign = false,
        showCurrency = true,
        currency = "$"
    )
}

fun String.stripDecimalPart(): String {
    // Removes every '.' and the digits after it: "1,234.56" gives "1,234".
    return this.replace(Regex("\\.[0-9]*"), "")
}

fun BigDecimal.formatCurrency(fixedTwoDecimals: Boolean = true): String = FormatUtils.formatCurrency(this, fixedTwoDecimals)
