/*
 * Formats a Float as a US-style price with comma grouping and at least two decimal digits, by
 * working on the float's text form rather than by arithmetic.
 */
package app.common

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Price formatter: the decimal part is cut rather than rounded, so 5.9999
 * is formatted as 5.99.
 *
 */
object PriceFormatter {

    @Suppress("NAME_SHADOWING")
    @JvmStatic
    fun formatFloat(value: Float): String {
        // Float.toString uses exponent notation for very large or small values, so BigDecimal
        // rewrites it in plain digits; 1.0E10 becomes "10000000000", which has no point and gets
        // "00".
        var price = value.toString().let { if (it.contains('E')) BigDecimal(it).toPlainString() else it }
        val decimalIndex = price.indexOf(".")
        var leftOfDecimal = if (decimalIndex != -1) price.substring(0, decimalIndex) else price
        val decimalPart = if (decimalIndex != -1) price.substring(decimalIndex + 1, price.length) else null

        var priceBuilder = StringBuilder()
        priceBuilder.append("${NumberFormat.getNumberInstance(Locale.US).format(leftOfDecimal.toFloat())}.")
                .append(decimalPart
                        ?.let {
                            if (it.isEmpty()) throw IllegalArgumentException("Should never happen") else it
                        }
                        ?.let {
                            when (it.length) {
                                1 -> it + "0"
                                2 -> it
                                else -> {
                                    // With more than two digits, leading zeros are kept and the
                                    // cut falls two digits after the first non-zero one: "0.0123"
                                    // gives "012", so the result is 0.012, while "5.9999" gives
                                    // "99". All zeros give "00".
                                    val index = it.toCharArray().indexOfFirst { it != '0'}
                                    if (index != -1) {
                                        val to = Math.min(index + 2, it.length)
                                        it.substring(0, to)
                                    } else {
                                        "00"
                                    }
                                }
                            }
                        }
                        ?: "00")

        return priceBuilder.toString()
    }
}
