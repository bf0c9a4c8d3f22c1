/*
 * Static string helpers, exposed to Java through @JvmStatic. They put a dash in six-digit codes,
 * build labelled joins, capitalise words, join with commas, build initials and strip dots and
 * commas.
 */
package app.common

import java.util.Locale

object TextUtils2 {
    @JvmStatic
    fun formatDigitsWithDash(s: String?): String? {
        if (s == null || s.length == 0) {
            return s
        }
        // Only strings of exactly six digit characters get a dash, so "123456" becomes "123-456";
        // other lengths, or any non-digit, return s unchanged.
        if (s.length == 6) {
            for (i in 0 until s.length) {
                if (!Character.isDigit(s[i])) {
                    return s
                }
            }

            val first = s.substring(0, 3)
            val last = s.substring(3, 6)

            return "$first-$last"
        }

        return s
    }

    @JvmStatic
    fun formatLabeledValue(s: String?, s1: String?): String {
        return TextUtils2.formatDigitsWithDash(s) + " | " + s1
    }

    @JvmStatic
    fun appendLabeled(s: String?, s1: String?): String? {
        var s1 = s1
        // Returns s1 as given when s is null, which includes null when both are null; otherwise it
        // returns the dashed s, then " | ", then s1.
        if (s == null && s1 == null) {
            s1 = null
        } else if (s == null) {
        } else {
            s1 = TextUtils2.formatLabeledValue(s, s1)
        }

        return s1
    }

    @JvmStatic
    fun capitalizeAndJoin(s: String?): String? {
        if (s == null) {
            return null
        }

        // Splitting on a literal space keeps empty pieces; the let removes trailing empty ones,
        // and all-space input ends up as an empty list.
        val parts = s.split(Regex(" "), 0)
        val sanitized = parts
            .let { parts ->
                var lastIndex = parts.indexOfLast { part ->
                    part.isNotEmpty()
                }
                if (lastIndex < 0) {
                    emptyList<String>()
                }
                else {
                    parts.take(lastIndex + 1)
                }
            }

        var joined = ""
        // Pieces are concatenated with no separator, so "ab cD" becomes "AbCd".
        for (part in sanitized) {
            joined += capitalizeFirst(part)
        }

        return joined
    }

    @JvmStatic
    fun capitalizeEachWord(s: String?): String? {
        if (s == null) {
            return null
        }

        val parts = s.split(Regex(" "), 0)
        var first = true
        val sanitized = parts
            .let { parts ->
                var lastIndex = parts.indexOfLast { part ->
                    part.isNotEmpty()
                }
                if (lastIndex < 0) {
                    emptyList<String>()
                }
                else {
                    parts.take(lastIndex + 1)
                }
            }

        var joined = ""
        for (part in sanitized) {
            // Empty pieces are skipped, and the first flag keeps a leading space out of the
            // result, so "hello  WORLD " becomes "Hello World".
            if (part.isNotEmpty()) {
                if (first) {
                    first = false
                    joined = capitalizeFirst(part)
                } else {
                    joined += " " + capitalizeFirst(part)
                }
            }
        }

        return joined
    }

    fun capitalizeFirst(s: String): String {
        val modified: String
        if (s.length > 0) {
            // Uppercases the first character and lowercases the rest using the default locale, so
            // "mACro" becomes "Macro".
            val first = s.substring(0, 1).uppercase(Locale.getDefault())
            val rest = s.substring(1).lowercase(Locale.getDefault())

            modified = first + rest
        } else {
            modified = s
        }

        return modified
    }

    @JvmStatic
    fun joinWithCommas(stringList: List<String>): String {
        val sb = StringBuilder()

        val size = stringList.size
        for (i in 0 until size) {
            val entity = stringList[i]
            sb.append(entity)

            // Adds a comma after every element except the last; an empty list gives an empty
            // string.
            if (i != stringList.size - 1) {
                sb.append(",")
            }
        }

        return sb.toString()
    }

    @JvmStatic
    fun joinAllWithCommas(vararg stringArray: String): String {
        return TextUtils2.joinWithCommas(stringArray.toList())
    }

    @JvmStatic
    fun initials(value: String, limit: Boolean): String {
        val sb = StringBuilder()
        // Trimming with it <= ' ' also strips control characters, not just spaces.
        val trimmed = value.trim { it <= ' ' }

        if (trimmed.length != 0) {
            if (trimmed.contains(" ")) {
                val splits = trimmed.split(Regex(" "), 0)
                val sanitized = splits.filterNot { part -> part.isBlank() }
                for (s in sanitized) {
                    val initial = s.substring(0, 1)
                    val alpha = Regex("[a-zA-Z]").matches(initial)
                    // A word adds its initial only if that initial is an ASCII letter, except for
                    // the first initial, which is always kept; for example, "john 2nd smith" gives
                    // "JS".
                    if (alpha || sb.length == 0) {
                        sb.append(initial)
                    }
                }

                // With limit set, the result keeps at most two initials, so "anna beth carl" gives
                // "AB".
                if (limit && sb.length > 2) {
                    sb.setLength(2)
                }
            } else {
                // A single word contributes only its first character.
                val initial = trimmed.substring(0, 1)
                sb.append(initial)
            }
        }

        return sb.toString().uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun stripPunctuation(s: String?): String? {
        val modified: String
        if (s != null) {
            // Removes every dot and comma, so "1,234.5" becomes "12345".
            modified = s.replace(Regex("\\."), "").replace(Regex(","), "")
        } else {
            return null
        }

        return modified
    }
}
