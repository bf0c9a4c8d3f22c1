/*
 * Builds text from optional space-separated parts, title-cases nullable strings through
 * FormatUtils, and turns blank strings into null.
 */
package app.util

fun StringBuilder.appendIfNotBlank(s: String?, withSpace: Boolean = true) {
    s?.let {
        if (it.isBlank().not()) {
            if (withSpace) {
                append(" ")
            }
            append(it)
        }
    }
}

fun normalize(s: String?) = FormatUtils.toTitleCase(s)

@JvmName("normalizeReceiver")
fun String?.normalize() = normalize(this)

fun String.nullIfBlank(): String? =
        if (length <= 0 || isBlank()) {
            null
        } else this
