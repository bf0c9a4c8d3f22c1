/*
 * Divides two BigDecimals to a float, returning 0 when either is null or the divisor is zero.
 */
package app.summary.util;

import java.math.BigDecimal;

public class DecimalUtils {
    public static float divideToFloat(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        BigDecimal bigDecimal3 = BigDecimal.ZERO;
        if (bigDecimal == null || bigDecimal2 == null || bigDecimal2.compareTo(bigDecimal3) == 0) {
            bigDecimal = bigDecimal3;
        } else {
            // Scale 2 with rounding mode 4, BigDecimal.ROUND_HALF_UP: 2 divided by 3 gives 0.67.
            bigDecimal = bigDecimal.divide(bigDecimal2, 2, 4);
        }
        return bigDecimal.floatValue();
    }
}
