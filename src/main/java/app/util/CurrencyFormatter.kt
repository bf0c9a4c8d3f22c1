package app.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {
    /**
     * Uses default format (2 decimal places, comma thousands, etc.)
     * Example: "$4,634.56"
     * @param amount
     * @param isIncome if true, amount will be prepended with '+' when [showPositive] is set, if false, prepended with '-',
     * if null, the sign follows the amount
     * @param showPositive
     * @param currency
     * @param format [DecimalFormat], optional.  If no format is provided, the default format
     * (2 decimal places, comma thousands, etc.) will be used.
     */
    @JvmStatic
    @JvmOverloads
    fun formatAmountWithCurrency(
        amount: BigDecimal,
        isIncome: Boolean?,
        showPositive: Boolean = true,
        currency: String = "$",
        format: DecimalFormat? = null
    ): String {
        // The currency symbol is always shown here, and [showPositive] is passed on as the '+'
        // flag of formatAmountDetailed.
        return formatAmountDetailed(amount, isIncome, showPositive, true, currency, format)
    }

    //region detailed
    /**
     * Uses default format (2 decimal places, comma thousands, etc.), with options to add currency and income/expense +/- symbols
     *
     * Zero amounts are never signed.
     * If income sign is true, prepends '+' when [sign] is set.
     * If income sign is false, prepends '-'.
     * If income sign is null, positive amounts get a '+' when [sign] is set, negative amounts get a '-'.
     *
     * @param amount
     * @param isIncome true/false/null == income/expense/unspecified
     * @param sign boolean specifying whether to include '+' signs.
     * @param showCurrency boolean specifying whether to include currency symbol in formatted amount.
     * @param currency
     * @param format [DecimalFormat], optional.  If no format is provided, the default format
     * (2 decimal places, comma thousands, etc.) will be used.
     */
    @JvmStatic
    @JvmOverloads
    fun formatAmountDetailed(
        amount: BigDecimal,
        isIncome: Boolean?,
        sign: Boolean,
        showCurrency: Boolean,
        currency: String = "$",
        format: DecimalFormat? = null
    ): String {
        // A supplied format is used unchanged. Only the Locale.US default gets exactly two
        // fraction digits, ',' grouping and '.' decimals, whatever the device locale.
        // DecimalFormat rounds half-even, so 1.005 gives 1.00 and 1.015 gives 1.02.
        val amountFormat: DecimalFormat = format ?: (NumberFormat.getInstance(Locale.US) as DecimalFormat)
            .apply {
                maximumFractionDigits = 2
                minimumFractionDigits = 2
            }
        val builder = StringBuilder()
        // compareTo ignores scale, so 0 and 0.00 both count as zero and stay unsigned, whereas
        // equals would treat them as different.
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            if (isIncome != null) {
                if (isIncome) {
                    if (sign) {
                        builder.append("+")
                    }
                } else {
                    builder.append("-")
                }
            } else {
                if (amount > BigDecimal.ZERO && sign) {
                    builder.append("+")
                } else if (amount < BigDecimal.ZERO) {
                    builder.append("-")
                }
            }
        }

        if (showCurrency) {
            builder.append(currency)
        }

        // The absolute value is formatted, so the sign comes only from the builder: -12.5 with
        // isIncome true and sign set gives "+$12.50".
        builder.append(amountFormat.format(amount.abs()))
        return builder.toString()
    }

    //endregion

    fun formatDecimal(amountText: BigDecimal, format: DecimalFormat?): String {
        // No '+' is added and a negative amount gets '-'. The default "$" symbol is still shown.
        return formatAmountWithCurrency(amountText, null, false, format = format)
    }

    @JvmStatic
    fun stripFormatting(str: String?, currency: String = "$", default: String = ""): String {
        // Null or empty input returns [default]. Otherwise every currency symbol and comma is
        // removed, so "$1,234.50" gives "1234.50".
        return str
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    it.replace(currency, "")
                        .replace(",", "")
                }
            ?: default
    }

    fun formatNumericString(str: String?, currency: String = "$"): String? {
        return if (!str.isNullOrEmpty()) {
            // BigDecimal(str) throws NumberFormatException for text it cannot parse, such as
            // "1,234" or "$5". Null or empty input is returned as is.
            formatAmountWithCurrency(BigDecimal(str), null, false, currency)
        } else {
            str
        }
    }

    /**
     * Strips the label and the grouping commas from typed amount text: "$1,234.5" with "$" gives
     * "1234.5". Throws NumberFormatException when what is left is not a number.
     */
    @JvmStatic
    fun formatInput(input: String, label: String): String {
        val stripped = stripFormatting(input, label)
        BigDecimal(stripped)
        return stripped
    }

    /**
     * Formats a plain amount with the currency and grouping, "1234.5" gives "$1,234.50"; empty
     * input is returned as it is.
     */
    @JvmStatic
    fun format(input: String, currency: String = "$"): String? = formatNumericString(input, currency)
}
