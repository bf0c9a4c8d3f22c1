/*
 * Formats amounts as short money labels and returns each label together with the amount it shows.
 * halfDown picks a variant that truncates to one decimal above 1000; the other rounds up to two
 * decimals. Negative amounts are formatted by magnitude and then signed, with the dollar sign
 * placed after the minus.
 */
package app.common

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeMap

object MoneyFormatter {

    /**
     * Sorted, so floorEntry picks the largest power of 1000 not above the amount.
     */
    private val SUFFIXES = TreeMap<Long, String>()

    init {
        SUFFIXES[1000L] = "k"
        SUFFIXES[1_000_000L] = "M"
        SUFFIXES[1_000_000_000L] = "G"
        SUFFIXES[1_000_000_000_000L] = "T"
        SUFFIXES[1_000_000_000_000_000L] = "P"
        SUFFIXES[1_000_000_000_000_000_000L] = "E"
    }

    @JvmStatic
    fun formatMoney(money: BigDecimal,
                    withCurrency: Boolean = true,
                    withSuffix: Boolean = true,
                    halfDown: Boolean = true): Pair<String, BigDecimal> {

        val formatted = if (halfDown) formatHalfDown(money, withSuffix) else formatCeiling(money, withSuffix)
        val currency = if (withCurrency) {
            if (formatted.first.startsWith("-")) formatted.first.replace("-", "-\$")
            else "\$" + formatted.first
        }
        else formatted.first

        return formatted.copy(first = currency)
    }

    private fun formatHalfDown(money: BigDecimal, withSuffix: Boolean): Pair<String, BigDecimal> {
        // Long.MIN_VALUE is nudged up by one so the magnitude used below still fits in a Long.
        if (money.toLong() == Long.MIN_VALUE)
            return formatHalfDown(BigDecimal(Long.MIN_VALUE + 1), withSuffix)
        if (money < BigDecimal.ZERO) {
            val result = formatHalfDown(money.abs(), withSuffix)
            return result.copy(first = "-${result.first}", second = result.second.negate())
        }
        // Under 1000 the amount is rounded half-down to cents and its zeros stripped: 12.345 gives
        // 12.34, and 12.50 gives 12.5.
        if (money.toDouble() < 1000)
            money.setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().let { return Pair(it.toPlainString(), it) }

        val value = money.toLong()
        val (divisor, suffix) = SUFFIXES.floorEntry(value)
        // Truncates to tenths of the unit: 1,234,567 gives 12 tenths, shown as 1.2M; 150,000 gives
        // 1500, shown as 150k; a zero tenth drops the decimal.
        val result = (value / (divisor / 10)).let {
            if (it < 100 && it / 10.toDouble() != (it/10).toDouble()) it / 10.0 else it / 10
        }.toString().let { result ->
            Pair(BigDecimal(result), "$result${if (withSuffix) suffix else ""}")
        }

        val decimal = BigDecimal(divisor.toString())
        // The second value is the label's number scaled back up, so 1.2M gives 1200000.
        val num = result.first.multiply(decimal).setScale(0, RoundingMode.CEILING)

        return Pair(result.second, num)
    }

    private fun formatCeiling(money: BigDecimal, withSuffix: Boolean): Pair<String, BigDecimal> {
        if (money.toLong() == Long.MIN_VALUE)
            return formatCeiling(BigDecimal(Long.MIN_VALUE + 1), withSuffix)
        if (money < BigDecimal.ZERO) {
            val result = formatCeiling(money.abs(), withSuffix)
            return result.copy(first = "-${result.first}", second = result.second.negate())
        }
        // Zero returns early as "0".
        if (BigDecimal.ZERO.compareTo(money) == 0) return BigDecimal.ZERO.toPlainString() to
            BigDecimal.ZERO
        if (money.toDouble() < 1000) {
            // Rounds up to cents: 12.341 gives 12.35, and 5.00 is trimmed to 5.
            val roundedMoney = money.setScale(2, RoundingMode.CEILING)
            roundedMoney.trimTrailingZeros().let { return it.toPlainString() to
                it
            }
        }

        val modOfMoney = money.toLong()
        val entry: Map.Entry<Long, String> = SUFFIXES.floorEntry(modOfMoney)
        val divideBy = entry.key
        val suffix = entry.value

        // Cents are dropped before dividing, then the result is rounded up to two places:
        // 1,234,567 gives 1.24M, with 1240000 as its value.
        val divisionValue = modOfMoney / divideBy.toDouble()
        val divisionValueResult = BigDecimal(divisionValue.toString())
        val scaledResult = divisionValueResult
            .setScale(2, RoundingMode.CEILING)
            .trimTrailingZeros()

        val displayValue =
            scaledResult.toPlainString() + if (withSuffix) {
                suffix
            } else {
                ""
            }

        val scaledDecimal = BigDecimal(divideBy.toString())
        val roundedMoney = scaledResult.multiply(scaledDecimal)
            .trimTrailingZeros()

        return displayValue to roundedMoney
    }
}
