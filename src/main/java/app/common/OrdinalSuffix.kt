/*
 * Appends an English ordinal suffix to a number: 11 gives "11th", 22 gives "22nd" and 31 gives
 * "31st".
 */
package app.common

fun ordinalSuffix(day: Int): String {
    // 4 to 20 (including 11, 12 and 13) always take "th"
    val suffix = when (day) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        in 4..20 -> "th"
        else -> {
            when (day % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }
    return "$day$suffix"
}
