/*
 * Reformats an amount field after each edit. A lone dot becomes "0.", and the text then goes
 * through CurrencyFormatter.formatInput with the provider's label. Its integer part is capped, and
 * the result is the provider's formatted text up to its last dot plus at most two typed decimals.
 * On NumberFormatException the last good text is written back.
 */
package au.com.valrevan.widget

import android.text.Editable
import android.text.TextWatcher
import app.util.CurrencyFormatter
import kotlin.math.min

class AmountTextWatcher(private val amountFormatter: LabelProvider) : TextWatcher {
    /**
     * Set just before this watcher replaces the text, so the nested afterTextChanged fired by the
     * replace only clears the flag instead of formatting again.
     */
    private var updating = false

    /**
     * Text from the last successful pass; while it is null, a failing parse leaves the typed text
     * as it is.
     */
    private var lastValid: String? = null

    /**
     * Caps the characters before the last dot in limitIntegerDigits; a negative value makes
     * substring throw, which the catch does not handle.
     */
    private var maxDecimals = 5

    fun setMaxDecimals(decimals: Int) {
        maxDecimals = decimals
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Integer part of the formatted text followed by at most two decimals of the filtered input
    private fun mergeFractionPart(filtered: String, original: String): String {
        val originalNoGroupSep = original.lastIndexOf(".").let {
            if (it != -1) original.substring(0, it) else original
        }
        val originalFractionIndex = filtered.lastIndexOf(".")
        // For filtered "1234.567" and original "$1,234.57" the prefix is "$1,234", the dot is at 4
        // and endIndex is 7, giving "$1,234.56"; for "1." endIndex is 2, so only the dot is kept
        // and decimals can still be typed.
        val endIndex = Math.min(originalFractionIndex + 3, filtered.length) // the dot plus two decimal digits
        val filteredReduced = if (originalFractionIndex != -1)
            filtered.substring(originalFractionIndex, endIndex)
        else ""
        return originalNoGroupSep + filteredReduced
    }

    private fun limitIntegerDigits(input: String, maxIntegerDigits: Int): String {
        val indexOfDecimal = input.lastIndexOf(".")
        val integerPart = if (indexOfDecimal != -1) input.substring(0, indexOfDecimal) else input
        val fractionPart = if (indexOfDecimal != -1) input.substring(indexOfDecimal, input.length) else ""
        // With a cap of 5, "1234567.8" becomes "12345.8", and the fraction is kept whole.
        val trimmedPart = integerPart.substring(0, min(integerPart.length, maxIntegerDigits))
        return trimmedPart + fractionPart
    }

    override fun afterTextChanged(s: Editable) {

        if (updating) {
            updating = false
            return
        }

        if (s.isEmpty()) {
            return
        }

        try {
            val started = s.toString().let { if (it == ".") "0." else it }
            val limitedInput = CurrencyFormatter.formatInput(started, amountFormatter.label)
            val limitedIntegerPart = limitIntegerDigits(limitedInput, maxDecimals)
            val newStr = mergeFractionPart(limitedIntegerPart, amountFormatter.formatLabel(limitedIntegerPart))
            updating = true
            s.replace(0, s.length, newStr)
            lastValid = s.toString()
        } catch (e: NumberFormatException) {
            timber.log.Timber.tag("AmountTextWatcher").e(e)
            lastValid?.let {
                updating = true
                s.replace(0, s.length, it)
            }
        }
    }

    companion object
}
