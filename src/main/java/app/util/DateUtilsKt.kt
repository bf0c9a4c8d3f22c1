/*
 * Date and Calendar helpers: English-locale formatting, copying a calendar and adjusting the copy,
 * truncating to midnight, comparing day and month while ignoring the year, and counting calendar
 * years between dates. Each works on a fresh Calendar in the default time zone, except the copy,
 * which keeps the source calendar's zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

fun Date.formatDate(format: String) = SimpleDateFormat(format, Locale.ENGLISH).format(this)

fun Calendar.copyCalendar(apply: Calendar.() -> Unit): Calendar = this.let {
    Calendar.getInstance(it.timeZone).apply {
        time = it.time
        apply.invoke(this)
    }
}

fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.clearTime()
    return calendar.time
}

fun Calendar.clearTime() {
    set(Calendar.HOUR, 0)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Date.isSameDayAndMonth(date: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)

    calendar.time = date

    val otherDay = calendar.get(Calendar.DAY_OF_MONTH)
    val otherMonth = calendar.get(Calendar.MONTH)

    return day == otherDay && month == otherMonth
}

fun Date.yearsBetween(date: Date): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    val originYear = calendar.get(Calendar.YEAR)

    calendar.time = date
    val destinationYear = calendar.get(Calendar.YEAR)
    // Only year fields are compared, so 31 Dec 2019 to 1 Jan 2020 gives 1, and swapping the two
    // dates gives the same result.
    return abs(destinationYear - originYear)
}

fun String.convertDateFormat() =
        FormatUtils.convertDateFormat(this, "dd-MM-yyyy", "yyyy-MM-dd", "Australia/Sydney", "Australia/Sydney")
