/*
 * Trims the ends, collapses each whitespace run to one space, then lowercases in the default
 * locale.
 */
package app.common2

import java.util.Locale

object TextNormalizer {

    @JvmStatic
    fun normalizeText(string: String) =
        string.trim { it <= ' ' }
                .replace("\\s+".toRegex(), " ")
                .lowercase(Locale.getDefault())

}
