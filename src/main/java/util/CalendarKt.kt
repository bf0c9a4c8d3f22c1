package util

import java.util.Calendar

/**
 * Moves the given calendar by [days] days in place and returns that same calendar.
 */
fun addDays(calendar: Calendar, days: Int): Calendar {
    calendar.add(Calendar.DAY_OF_YEAR, days)
    return calendar
}
