package app.balance.graph

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Returns null for an empty collection. On ties the earlier element is kept.
 */
fun maxValue(col: Collection<BigDecimal>) = col.reduceOrNull { a, b -> if (a >= b) a else b }

fun minValue(col: Collection<BigDecimal>) = col.reduceOrNull { a, b -> if (a <= b) a else b }

/**
 * Smallest exponent, starting at i, for which |bd| / 10^i (integer part) is below 10^j. For 4500
 * with j=3 this gives 1, because 450 < 1000.
 */
fun findExponent(bd: BigDecimal, i: Int, j: Int): Int {
    val rem = bd.abs().divideAndRemainder(BigDecimal(10).pow(i))
    if (rem[0] < BigDecimal(BigDecimal(10).pow(j).toString())) {
        return i
    }
    return findExponent(bd, i + 1, j)
}

fun truncate(x: BigDecimal): BigDecimal {
    // Rounds toward zero: 2.7 gives 2 and -2.7 gives -2.
    return x.setScale(0, BigDecimal.ROUND_DOWN)
}

// return list of axis tick values for the statistics
fun niceTicks(values: Collection<BigDecimal>): Collection<BigDecimal> {

    // values must not be empty, or the !! below throws.
    val out = mutableListOf<BigDecimal>()
    val zero = BigDecimal.ZERO

    // 1. We need this range to position chart items correctly
    val min = minValue(values)!!
    val max = maxValue(values)!!
    val range = max.minus(min)

    // 2. Calculate the optimum range
    var reducedZero: BigDecimal? = null
    if (min!! < zero) {
        reducedZero = min
    }
    if (reducedZero == null) {
        reducedZero = zero
    }
    val optimumRange = max.minus(reducedZero)

    // 3. Find out the max ratio
    val rounding = range.toDouble().div(optimumRange.toDouble())

    // 4.Sometimes when we have negative values we need to round down the smaller one
    val minRounding = if (min >= zero) RoundingMode.DOWN else RoundingMode.UP
    val maxRounding = if (max >= zero) RoundingMode.UP else RoundingMode.DOWN

    // 5. Next step is to round each value correctly
    //TODO: 10, 100, and 1000 should be constants
    var digit = 2 // our default rounding digit is 2
    val nMin: BigDecimal
    val nMax: BigDecimal

    when {
        // A ratio near 1 means the data reaches from near zero, so non-negative data gets an axis
        // starting at zero.
        rounding > 0.5 -> {
            nMax = max!!.round(MathContext(1, maxRounding))
            nMin = if (min!! >= zero) zero else min.round(MathContext(1, minRounding))
        }
        rounding > 0.05000000074505806 -> {
            // maybe 5%
            nMax = max!!.round(MathContext(1, maxRounding))
            nMin = min.round(MathContext(1, minRounding))
        }
        rounding > 0.009999999776482582 -> {
            // maybe 1%
            nMax = max!!.round(MathContext(2, maxRounding))
            nMin = min.round(MathContext(2, minRounding))
        }
        rounding > 0.0010000000474974513 -> {
            // maybe 0.1%
            nMax = max!!.round(MathContext(3, maxRounding))
            nMin = min.round(MathContext(3, minRounding))
        }
        else -> {
            // The data is almost flat, so both ends collapse to one value and the special case
            // below handles it.
            val bd = max!!.round(MathContext(3, RoundingMode.HALF_EVEN))
            nMax = bd
            nMin = bd
        }
    }
    // Adding zero turns a negative scale such as 2E+3 (from rounding 1234 up) into plain 2000.
    var rMax = nMax.add(zero)
    var rMin = nMin.add(zero)
    val diff = rMax.subtract(rMin)

    when {
        diff.compareTo(zero) != 0 -> {
            // Dividing by 5 is exact, so a diff of 7 gives a step of 1.4 and the top tick equals
            // rMax.
            val range2 = diff.divide(BigDecimal(5))
            out.add(rMin!!)
            out.add(rMin.add(range2.multiply(BigDecimal(1))))
            out.add(rMin.add(range2.multiply(BigDecimal(2))))
            out.add(rMin.add(range2.multiply(BigDecimal(3))))
            out.add(rMin.add(range2.multiply(BigDecimal(4))))
            out.add(rMin.add(range2.multiply(BigDecimal(5))))
        }
        else -> {
            // special case
            if (rMin!!.compareTo(BigDecimal.TEN) < 0) {
                digit = 0
            } else if (rMin.compareTo(BigDecimal("100")) < 0) {
                digit = 1
            } else if (rMin.compareTo(BigDecimal("1000")) >= 0) {
                digit = 3
            }
            // For 4500: digit 3, exponent 1, r 450, base 4490, baseFull 10, ticks 4480 to 4520.
            val exponent = findExponent(rMin, 0, digit)
            val r = rMin.divide(BigDecimal(10).pow(exponent), BigDecimal.ROUND_HALF_EVEN)

            val base = truncate(r).subtract(BigDecimal.ONE).multiply(BigDecimal(10).pow(exponent))
            val baseFull = rMin.subtract(base)

            out.add(rMin.subtract(BigDecimal("2").multiply(baseFull)))
            out.add(rMin.subtract(BigDecimal("1").multiply(baseFull)))
            out.add(rMin)
            out.add(rMin.add(BigDecimal("1").multiply(baseFull)))
            out.add(rMin.add(BigDecimal("2").multiply(baseFull)))
        }
    }
    // Sorted ascending, so callers can take the first and last as the axis ends.
    return out.asSequence().sorted().toList()

}
