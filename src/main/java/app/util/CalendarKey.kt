package app.util

import java.util.Calendar

/**
 * The calendar's day as a "yyyy-MM-dd" key, so every time of one day gives the same key.
 */
fun formatCalendarKey(calendar: Calendar): String = FormatUtils.formatCalendar(calendar, "yyyy-MM-dd")
