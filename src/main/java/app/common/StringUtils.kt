/*
 * String extension helpers for truncation, null and blank normalisation, date parsing, regex
 * matching, HTML to Spanned conversion, URL prefixing, decimal formatting and initials. Several of
 * them delegate to TextUtils2, NonEmptyPredicate and UpperFirstLetter.
 */
package app.common

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.truncate(maxLength: Int): String {
    var modified = this

    if (this.length > maxLength) {
        // The result can be maxLength+3 long, so "abcdef".truncate(3) gives "abc...".
        modified = this.substring(0, maxLength) + "..."
    }

    return modified
}

fun String?.orEmpty(): String {
    return this ?: ""
}

fun String?.equalsIgnoreCaseOrNull(other: String): Boolean? {
    return this?.equals(other, ignoreCase = true)
}

fun String.toDate(): Date? {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    // DateFormat.parse(String) throws ParseException when the start of the text doesn't parse, and
    // it ignores any trailing text after a valid date.
    return format.parse(this)
}

fun String.matchesRegex(regex: Regex): Boolean {
    // Group 0 is the whole first match, so the result is true only when that match covers the
    // entire string; for example, Regex("\\d+") on "12a" finds "12" and returns false.
    val groups = regex.find(this, 0)?.groups
    val first = groups?.firstOrNull()
    return this == first?.value
}

fun String.joinNonBlankWords(): String {
    // Splitting on single spaces leaves empty pieces for runs of spaces, and nullIfBlank drops
    // them, so "a  b " becomes "a b".
    return this.split(" ")
        .mapNotNull { str -> nullIfBlank(str) }
        .joinToString(" ")
}

fun String.digitsOnly(): String {
    return this.trim().filter { c -> Character.isDigit(c) }
}

fun String.nullIfEmpty(): String? {
    return if (this.length <= 0) {
        null
    } else {
        this
    }
}

fun nullIfBlank(s: String?): String? {
    return if (s == null || s.isBlank()) {
        null
    } else {
        s
    }
}

@JvmName("nullIfBlankReceiver")
fun String?.nullIfBlank(): String? = nullIfBlank(this)

fun String.toHtmlSpanned(): Spanned {
    val html: Spanned
    if (Build.VERSION.SDK_INT >= 24) {
        html = Html.fromHtml(this, 0)
    } else {
        html = Html.fromHtml(this)
    }

    return html
}

fun String.withHttpPrefix(): String {
     return if(!this.lowercase(Locale.getDefault()).startsWith("http")) {
         "http://" + this
     } else {
         this
     }
}

fun String.toHttps(): String {
    // Replaces every occurrence of "http:", not only the scheme.
    return this.replace("http:", "https:")
}

fun String.formatDecimal(decimals: Int): String {
    val value: Double
    try {
        // Any parse failure returns the input unchanged; otherwise, for example,
        // "3.14159".formatDecimal(2) gives "3.14", using the default locale's decimal separator.
        value = this.toDouble()

    } catch(e: Exception) {
        return this
    }
        return String.format("%." + decimals + "f", value)

}

fun String.formatCapitalized(): String {
    return TextUtils2.capitalizeEachWord(this) ?: this
}

infix fun String?.equalsIgnoreCaseTrimmed(other: String?): Boolean {
    // Kotlin's nullable equals treats two nulls as equal, so null equalsIgnoreCaseTrimmed null is
    // true, while null against "" is false.
    return this?.trim().equals(other?.trim(), ignoreCase = true)
}

fun String.takeFirst(count: Int): String {
    // min clamps count to the string length; a negative count makes substring throw.
    return this.substring(0, Math.min(count, this.length))
}

fun String.initialLetters(): String? {
    val initials: String?
    if (this.length == 0 || this.trim().length == 0) {
        initials = null
    } else {
        // parts is a lazy Sequence that count, first and last each re-run; for example, " ann
        // marie smith " yields A, M and S and returns "AS", while a single word gives one letter.
        val parts = this.trim()
            .splitToSequence(" ")
            .filter(NonEmptyPredicate)
            .map(UpperFirstLetter)

        if (parts.count() <= 1) {
            initials = parts.first().toString()
        } else {
            initials = (parts.first()).toString() + parts.last()
        }
    }

    return initials
}
