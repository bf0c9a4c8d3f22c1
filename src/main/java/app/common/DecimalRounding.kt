/*
 * Helpers that round amounts to cents with banker's rounding and strip trailing decimal zeros.
 */
package app.common

import java.math.BigDecimal
import java.math.RoundingMode

fun fromDouble(value: Double) : BigDecimal = value.toString().toBigDecimal().roundHalfEven()

fun BigDecimal.roundHalfEven(): BigDecimal = setScale(2, RoundingMode.HALF_EVEN)

/**
 * Drops one zero per recursive call, as in 1.500, then 1.50, then 1.5; 100 has no decimal point
 * and stays as it is.
 */
fun BigDecimal.trimTrailingZeros(): BigDecimal {
    val stringAmount = toPlainString()

    return if (stringAmount.contains(".") && stringAmount.endsWith("0")) {
        val removeZero = stringAmount.removeSuffix("0")
        removeZero.toBigDecimal().trimTrailingZeros()
    }
    else this
}
