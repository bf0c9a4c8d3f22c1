/*
 * Matching is exact and case-sensitive: only "true" and "false" count, so "True" or null falls to
 * false or to the default.
 */
package extensions

fun String?.isFalseString(): Boolean {
    return this == "false"
}

fun String?.isTrueString(): Boolean {
    return this == "true"
}

fun String?.parseBooleanOrDefault(default: Boolean = false): Boolean {
    var result = default
    if (this == "true") {
        result = true
    } else if (this == "false") {
        result = false
    }
    return result
}

fun Boolean.booleanToString(): String {
    return if (this) {
        "true"
    } else {
        "false"
    }
}
