/*
 * Provides Date and Calendar helpers: a year span over a set of dates, calendars preset to the
 * Sydney time zone, and formatting and parsing that pass through to FormatUtils.
 */
package app.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Computes number of years between first and last (chronological) values in a collection of dates.
 */
fun Collection<Date>.getYearSpan(): Int =
    if (this.isEmpty()) {
        0
    } else {
        // Converting to a set drops duplicate dates, and sorting puts the earliest date first and
        // the latest last.
        val list = this.toSet().sorted()
        val earliestDate = list.first()
        val latestDate = list.last()
        // Only the calendar YEAR fields are subtracted, in the device's default zone, so 31 Dec
        // 2020 and 1 Jan 2021 give 1, and a single date gives 0.
        latestDate.toCalendar().get(Calendar.YEAR) - earliestDate.toCalendar().get(Calendar.YEAR)
    }

fun createCalendar(): Calendar =
    Calendar.getInstance().apply {
        timeZone = FormatUtils.sydneyTimeZone
    }

fun Calendar.format(format: String = "dd MMM yyyy"): String =
    FormatUtils.formatCalendar(this, format)

fun Date.format(format: String): String =
    this.toCalendar().format(format)

fun Date.toCalendar(timeZone: TimeZone = TimeZone.getDefault()): Calendar =
    Calendar.getInstance(timeZone).also { it.time = this }

fun String.parseCalendar(format: String): Calendar? =
    FormatUtils.parseDate(this, format)

@JvmName("parseCalendarOf")
fun parseCalendar(value: String, format: String): Calendar? = value.parseCalendar(format)
