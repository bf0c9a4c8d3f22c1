/*
 * Formats epoch milliseconds as weekday, day, month, year and 24-hour time.
 */
package app.accounts

import app.util.FormatUtils

fun formatTimestamp(timestamp: Long): String {
    return FormatUtils.formatMillis(timestamp, "E, dd MMM yyyy HH:mm:ss")
}
