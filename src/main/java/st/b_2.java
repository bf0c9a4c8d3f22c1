/*
 * Quick parsing of decimal int and long strings, with checks of whether a digit string fits the
 * long range. Short, all-digit input is computed by hand; anything longer or with a non-digit goes
 * to Integer.parseInt or Long.parseLong.
 */
package st;

/**
 * Helper methods for fast decoding of integral numbers.
 */
public final class b_2
{
    static final String a = String.valueOf(Long.MIN_VALUE).substring(1);
    static final String b = String.valueOf(Long.MAX_VALUE);

    /**
     * Expects digits only, with no sign; neg selects the magnitude of Long.MIN_VALUE.
     */
    public static boolean a(String str, boolean neg) {
        String cmpStr = neg ? a : b;
        final int cmpLen = cmpStr.length();
        final int actualLen = str.length();
        // Shorter strings always fit and longer ones never do. At equal length, the first
        // differing digit decides. "9223372036854775808" fits only when neg is true.
        if (actualLen < cmpLen) return true;
        if (actualLen > cmpLen) return false;

        for (int i = 0; i < cmpLen; ++i) {
            int diff = str.charAt(i) - cmpStr.charAt(i);
            if (diff != 0) {
                return (diff < 0);
            }
        }
        return true;
    }

    public static int b(String str)
    {
        // An empty string throws here, since charAt(0) has nothing to read.
        char c = str.charAt(0);
        final int len = str.length();
        boolean neg = (c == '-');
        final int radix = 10;
        if (neg) {
            // At most nine digits, with or without a minus sign, cannot overflow an int, so longer
            // strings and a lone "-" go to Integer.parseInt.
            if (len == 1 || len > 10) {
                return Integer.parseInt(str);
            }
            c = str.charAt(1);
        } else {
            if (len > 9) {
                return Integer.parseInt(str);
            }
        }

        if (c > '9' || c < '0') {
            return Integer.parseInt(str);
        }
        int result = (c - '0');

        int i = (neg) ? 2 : 1;

        if (i < len) {
            c = str.charAt(i++);
            if (c > '9' || c < '0') {
                return Integer.parseInt(str);
            }
            result = (result * radix) + (c - '0');

            if (i < len) {
                c = str.charAt(i++);
                if (c > '9' || c < '0') {
                    return Integer.parseInt(str);
                }
                result = (result * radix) + (c - '0');
                if (i < len) {
                    do {
                        c = str.charAt(i++);
                        if (c > '9' || c < '0') {
                            return Integer.parseInt(str);
                        }
                        result = (result * radix) + (c - '0');
                    } while (i < len);
                }
            }
        }
        // "-42" runs 4, then 4*10+2=42, and is returned as -42.
        return neg ? -result : result;
    }

    public static long c(String str) {
        final int len = str.length();
        // Nine or fewer characters fit in an int, so b handles them; longer strings, sign
        // included, use Long.parseLong.
        if (len <= 9) {
            return (long) b(str);
        }
        return Long.parseLong(str);
    }
}
