package app.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * A unit count with ',' grouping and up to four fraction digits, trailing zeros dropped: 1234.50
 * gives "1,234.5".
 */
fun formatUnits(units: BigDecimal): String {
    val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
    decimalFormat.maximumFractionDigits = 4
    return decimalFormat.format(units)
}
