package app.util

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    private const val TAG = "DateTimeUtils"

    /**
     * The Int product 604,800 is widened before the final multiply by 1000L, giving 604,800,000
     * ms. Month is a fixed 30 days and year 365 days, so the Int part never overflows.
     */
    private const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000.toLong()
    private const val MONTH_MILLIS = 30 * 24 * 60 * 60 * 1000.toLong()
    private const val YEAR_MILLIS = 365 * 24 * 60 * 60 * 1000.toLong()

    fun getTimeZoneAbbreviation(date: Date): String =
        if (FormatUtils.sydneyTimeZone.inDaylightTime(date)) "AEDT" else "AEST"

    @JvmOverloads
    @Throws(ParseException::class)
    fun parseDate(dateString: String, dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): Date =
        SimpleDateFormat(dateFormat, Locale.ENGLISH).let {
            it.timeZone = timeZone
            it.parse(dateString)
        }

    @JvmStatic
    fun parseAndAddDays(time: String, numDaysToAdd: Int): Calendar =
        addDays(DateUtils.parseDateTime(time) ?: Calendar.getInstance(), numDaysToAdd)

    @JvmStatic
    fun addDays(time: Calendar, days: Int): Calendar =
        time.apply {
            // Mutates and returns the same Calendar. A fixed 86,400,000 ms per day means crossing
            // a daylight-saving change shifts the local clock time by an hour.
            timeInMillis += days * 86400000L
        }

    private fun plural(num: Long): String {
        // 0 and 1 both get the singular form.
        if (num > 1) {
            return "s"
        }
        return ""
    }

    private fun getTimePrefix(now: Long, period: Long): String {
        // period is the target time: past targets get "Over ", current or future ones get "In ".
        if (now > period) {
            return "Over "
        }
        return "In "
    }

    private fun getTimeSufix(now: Long, period: Long): String {
        if (now > period) {
            return " ago"
        }
        return ""
    }

    @JvmStatic
    fun compareDates(date1: String, date2: String, dateFormat: String): Int {
        val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        try {
            val start = sdf.parse(date1)
            val end = sdf.parse(date2)
            // Positive when date2 is later than date1. The result is 0 both for equal dates and
            // for unparseable input.
            return end.compareTo(start)
        } catch (exception: ParseException) {
            Log.e(TAG, "Failed to parse dates -> $date1 and $date2")
            return +0
        }
    }

    @JvmStatic
    fun getRelativeDateString(
        timeMillis: Long,
        useTimePrefix: Boolean = true,
        currentTimeProvider: () -> Long = { System.currentTimeMillis() }
    ): String {
        val now = currentTimeProvider.invoke()

        val nowCalendar = GregorianCalendar().also { it.timeInMillis = now }
        val dateCalendar = GregorianCalendar().also { it.timeInMillis = timeMillis }

        val difference = Math.abs(now - timeMillis)
        val unit: String
        var unitCount = 0L

        // Differences up to 7 days are named by calendar day in the default time zone, and larger
        // ones by 7-, 30- or 365-day blocks.
        if (difference <= WEEK_MILLIS) {
            when {
                DateUtils.isSameDay(nowCalendar, dateCalendar) -> {
                    return "Today"
                }
                // addDays mutates nowCalendar, so after the +1 step the -2 step lands on
                // yesterday.
                DateUtils.isSameDay(addDays(nowCalendar, 1), dateCalendar) -> {
                    return "Tomorrow"
                }
                DateUtils.isSameDay(addDays(nowCalendar, -2), dateCalendar) -> {
                    return "Yesterday"
                }
                else -> {
                    for (i in 2..7) {
                        // nowCalendar is reset on each pass: +i checks i days ahead, then -2i from
                        // there checks i days back.
                        nowCalendar.timeInMillis = now

                        if (DateUtils.isSameDay(addDays(nowCalendar, i), dateCalendar)
                            || DateUtils.isSameDay(addDays(nowCalendar, -i * 2), dateCalendar)
                        ) {
                            unitCount = i.toLong()
                            break
                        }
                    }
                    unit = "day"
                }
            }
        } else if (difference <= MONTH_MILLIS) {
            // Integer division truncates, so 20 days gives 2 weeks and 31 days gives 1 month.
            unitCount = difference / WEEK_MILLIS
            unit = "week"
        } else if (difference <= YEAR_MILLIS) {
            unitCount = difference / MONTH_MILLIS
            unit = "month"
        } else {
            unitCount = difference / YEAR_MILLIS
            unit = "year"
        }

        val sb = StringBuilder()

        if (useTimePrefix) {
            // Past times read e.g. "Over 2 weeks ago" and future ones "In 2 weeks".
            sb.append(getTimePrefix(now, timeMillis))
        }
        sb.append(unitCount)
        sb.append(" ")
        sb.append(unit)
        sb.append(plural(unitCount))
        sb.append(getTimeSufix(now, timeMillis))

        return sb.toString()
    }

    /**
     * Returns the given duration as whole minutes below one hour, otherwise as whole hours.
     */
    @JvmStatic
    fun getDurationText(durationMillis: Long): String {
        val seconds = durationMillis / 1000
        if (seconds < 3600) {
            // Values are truncated: 90,000 ms gives "1 min" and 5,400,000 ms gives "1 hr".
            val minutes = (seconds.toFloat() / 60).toInt()
            return "$minutes min${if (minutes > 1) "s" else ""}"
        }
        val hours = (seconds.toFloat() / 3600).toInt()
        return "$hours hr${if (hours > 1) "s" else ""}"
    }

    /**
     * Returns a string representation of the amount of time since the given reference time.
     */
    @JvmStatic @JvmOverloads
    fun getRelativeTimeAgo(
        timeMillis: Long,
        useTimePrefix: Boolean = true,
        currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    ): String {
        val now = currentTimeProvider.invoke()

        val nowCalendar = GregorianCalendar().also { it.timeInMillis = now }
        val referenceCalendar = GregorianCalendar().also { it.timeInMillis = timeMillis }

        val differenceSeconds = Math.abs(now - timeMillis) / 1000

        // The same-day test uses default-zone calendars, and other days fall through to
        // getRelativeDateString.
        return if (DateUtils.isSameDay(nowCalendar, referenceCalendar)) {
            when {
                // Up to 60 seconds is shown in seconds, so 60 gives "60 secs ago" and 61 gives "1
                // min ago".
                differenceSeconds <= 60 -> {
                    "${if (differenceSeconds > 1) "s" else ""}".let { plural ->
                        if (now > timeMillis) "$differenceSeconds sec$plural ago" else "In $differenceSeconds sec$plural"
                    }
                }

                differenceSeconds < 3600 -> {
                    (differenceSeconds.toFloat() / 60).toInt().let { minutes ->
                        if (now > timeMillis) "$minutes min${if (minutes > 1) "s" else ""} ago" else "In $minutes min${if (minutes > 1) "s" else ""}"
                    }
                }

                else -> {
                    (differenceSeconds.toFloat() / 3600).toInt().let { hours ->
                        if (now > timeMillis) "$hours hr${if (hours > 1) "s" else ""} ago" else "In $hours hr${if (hours > 1) "s" else ""}"
                    }
                }
            }
        } else {
            getRelativeDateString(timeMillis, useTimePrefix, currentTimeProvider)
        }
    }

    @JvmStatic
    fun getCurrentUnixTime(): String = (System.currentTimeMillis() / 1000).toString()

    fun getClock(secs: Long): String {
        val hour: Long = secs / 3600
        val min = (secs - hour * 3600) / 60
        val sec = secs % 60

        var theClock = ""

        // Hours appear only when non-zero, while minutes and seconds are always two digits: 3725
        // gives "01:02:05" and 65 gives "01:05".
        theClock += if (hour == 0L) {
            ""
        } else if (hour in 1..9) {
            "0$hour:"
        } else {
            "$hour:"
        }

        theClock += if (min == 0L) {
            "00:"
        } else if (min in 1..9) {
            "0$min:"
        } else {
            "$min:"
        }

        theClock += if (sec < 10) {
            "0$sec"
        } else {
            "" + sec
        }

        return theClock
    }

    fun getLongClock(secs: Long): String {
        val days: Long = secs / 86400
        val hours: Long = (secs % 86400) / 3600
        val minutes: Long = (secs % 3600) / 60
        val seconds: Long = secs % 60

        return when {
            // Once a full day is reached the remainder is dropped: 90,000 seconds gives "1 day",
            // while 3725 gives "1hr 2min 5sec".
            days > 0 -> {
                if (days > 1) {
                    "$days days"
                } else {
                    "$days day"
                }
            }
            hours > 0 -> {
                "${hours}hr ${minutes}min ${seconds}sec"
            }
            minutes > 0 -> {
                "${minutes}min ${seconds}sec"
            }
            else -> {
                "${seconds}sec"
            }
        }
    }

    fun daysBetween(millis: Long, millis2: Long): Long =
        TimeUnit.DAYS.convert(millis - millis2, TimeUnit.MILLISECONDS)
}
