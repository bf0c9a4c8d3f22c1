/*
 * Builds a three-line recurring payment description from a yyyy-MM-dd start date, an optional end
 * date and a frequency. The first line gives the cadence, the second the start date, and the third
 * either the end date or an open-ended note.
 */
package app.reactive

import app.util.FormatUtils
import app.payment2.ScheduleDescriptions
import java.util.Calendar

internal object RecurringScheduleFormatter {
    fun toScheduleDescription(startDate: String, endDate: String?, frequency: String): String {
        // Empty strings are rejected with IllegalArgumentException before any parsing happens.
        require(startDate.isNotEmpty()) { "Date can not be null or empty" }
        require(frequency.isNotEmpty()) { "Frequency can not be null or empty" }

        val builder = StringBuilder()

        // parseDate returns a nullable Calendar, and the later !! uses assume the start date
        // parses.
        val calendar = FormatUtils.parseDate(startDate, "yyyy-MM-dd")

        // Quarterly and monthly phrase the start date's day of month as an ordinal, while weekly
        // and fortnightly use its abbreviated weekday name.
        when (frequency) {
            "quarterly" -> builder.append(ScheduleDescriptions.ordinalDay(calendar!![Calendar.DAY_OF_MONTH]) + " of every quarter")
            "fortnightly" -> builder.append(ScheduleDescriptions.capitalize("every other") + " " + FormatUtils.convertDateFormat(startDate, "yyyy-MM-dd", "EE"))
            "weekly" -> builder.append(ScheduleDescriptions.capitalize("every") + " " + FormatUtils.convertDateFormat(startDate, "yyyy-MM-dd", "EE"))
            "monthly" -> builder.append(ScheduleDescriptions.ordinalDay(calendar!![Calendar.DAY_OF_MONTH]) + " of every month")
            else -> throw IllegalArgumentException("Unrecognised value of frequency -> $frequency")
        }

        // The platform line separator splits the three lines.
        builder.append(System.getProperty("line.separator"))

        builder.append("Starting").append(" ").append(FormatUtils.formatCalendar(calendar!!, "E, dd MMM yyyy"))

        builder.append(System.getProperty("line.separator"))

        // A null end date means the schedule has no set end.
        if (endDate == null) {
            builder.append("Until further notice")
        } else {
            builder.append("Until").append(" ").append(FormatUtils.convertDateFormat(endDate, "yyyy-MM-dd", "E, dd MMM yyyy"))
        }

        return builder.toString()
    }
}
