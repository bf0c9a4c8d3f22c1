/*
 * An Android InputFilter that drops a whole inserted chunk if any of its characters is an
 * other-symbol or a surrogate, and otherwise accepts the input unchanged.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

// Rejects input that contains surrogate characters or other symbols (e.g. emoji).
class SpecialCharFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        val types = (start until end).map { i ->
             Character.getType(source[i])
        }
        if (!types.isNullOrEmpty()) {
            for (type in types) {
                if (type == Character.OTHER_SYMBOL.toInt()) {
                    // Returning an empty string replaces the entire source range, so a single
                    // rejected character discards the whole insertion; the null at the end keeps
                    // the input as typed.
                    return ""
                } else if (type == Character.SURROGATE.toInt()) {
                    return ""
                }
            }
        }
        return null
    }
}
