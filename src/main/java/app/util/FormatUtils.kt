/*
 * Converts between date strings, Calendar objects and epoch milliseconds, and formats money and
 * plain numbers as US-style text with English month names. Most helpers build a fresh
 * SimpleDateFormat per call. Sydney time is applied where server times are shown or measured,
 * while plain parsing uses the device's default time zone. Depending on the helper, a parse
 * failure becomes the original string, null, 0 or an IllegalArgumentException. The expiry helpers
 * form a chain: getExpiryMillis gives the cutoff instant, formatRelativeDays turns it into signed
 * whole days, and formatDaysRemaining renders the label.
 */
package app.util

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import time.Clock

object FormatUtils {

    /**
     * These shared zone objects serve the server-time helpers; Sydney is the zone in which times
     * are displayed and measured.
     */
    val sydneyTimeZone: TimeZone = TimeZone.getTimeZone("Australia/Sydney")
    val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
    /**
     * Only isSameDay uses this shared formatter; it keeps the device's default time zone.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Builds an abbreviation from the first letter of each word of the zone's long English name,
     * using the daylight-saving name when the date falls in daylight time; a four-word name gives
     * four letters.
     */
    private fun getShortTimeZoneName(timeZone: TimeZone, date: Date): String =
        timeZone.getDisplayName(
            timeZone.inDaylightTime(date),
            TimeZone.LONG,
            Locale.ENGLISH,
        )
            .split(" ")
            .map { it[0] }
            .joinToString("")

    @JvmStatic
    fun millisUntilEndOfDay(serverTime: String): Long =
        millisUntilEndOfDay(serverTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    @JvmStatic
    fun millisUntilEndOfDay(serverTime: String, format: String): Long {
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        sdf.timeZone = sydneyTimeZone
        // Text that does not match the format throws ParseException, which is not caught here.
        val currentDate = sdf.parse(serverTime)

        // Setting the zone after the time leaves the instant unchanged, so currentMillis equals
        // the parsed instant.
        val calendar = Calendar.getInstance().apply {
            time = currentDate
            timeZone = sydneyTimeZone
        }

        val currentMillis = calendar.timeInMillis

        // Created in Sydney time, so the fields set below are Sydney fields of the same day.
        val endOfDayCalendar = Calendar.getInstance(sydneyTimeZone).apply {
            time = currentDate // Use the same current date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val endOfDayMillis = endOfDayCalendar.timeInMillis

        // The end of day is 23:59:59, not midnight, and the default pattern leaves milliseconds at
        // 0. At 22:00:00 Sydney time the result is therefore 7,199,000 ms (1 h 59 min 59 s).
        return endOfDayMillis - currentMillis
    }

    @JvmStatic
    fun parseToMillis(date: String): Long {
        require(date.isNotEmpty()) { "date cannot be null or empty" }

        // A non-empty string that fails to parse gives 0 rather than an exception, because
        // parseDate returns null on ParseException.
        val calendar = parseDate(date)
        return calendar?.timeInMillis ?: 0L
    }

    @JvmStatic
    fun isToday(date: String): Boolean {
        // Today is taken in the device's default zone; dateDifference truncates toward zero, and a
        // result of 0 counts as today.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val currentDate = sdf.format(Date())

        val daysDiff = dateDifference(currentDate, date, TimeUnit.DAYS)
        return daysDiff == 0
    }

    @Suppress("TooGenericExceptionCaught")
    fun String.formatServerDate(
        outputFormat: String = "dd MMM yyyy hh:mma",
        appendZone: Boolean = true,
    ): String {
        return try {
            // The input must carry a numeric zone offset. The output is in Sydney time, by default
            // with a zone abbreviation appended, and the AM/PM markers are lowercased, so 03:15PM
            // becomes 03:15pm.
            val formatted = convertDateFormat(
                oldDate = this,
                inputFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                outputFormat = outputFormat,
                outputZoneId = "Australia/Sydney",
                appendZone = appendZone,
            )
            formatted.replace("AM", "am").replace("PM", "pm")
        } catch (e: ParseException) {
            this
        }
    }

    @JvmStatic
    fun parseDate(dateString: String?): Calendar? = parseDate(dateString, "yyyy-MM-dd")

    @JvmStatic
    fun parseDate(dateString: String?, dateFormat: String): Calendar? {
        return try {
            dateString?.let {
                // A null input returns null without parsing; otherwise the string is parsed, and
                // the Calendar built, in the device's default zone.
                SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(it)?.let { date ->
                    Calendar.getInstance().apply {
                        time = date
                    }
                }
            }
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun parseDateWithFormats(
        dateString: String?,
        dateFormats: List<String>,
        convertToSydney: Boolean = true,
        inputTimezone: TimeZone = utcTimeZone,
    ): Calendar? {
        // Formats are tried in order and the first that parses wins; any exception from one
        // format, including an invalid pattern, moves on to the next.
        if (dateFormats.isEmpty()) return null

        return dateFormats.firstNotNullOfOrNull { format ->
            try {
                val sdf = SimpleDateFormat(format, Locale.ENGLISH).apply {
                    timeZone = inputTimezone
                }
                // A null dateString returns null from the whole function at the first format, not
                // just from this lambda.
                sdf.parse(dateString ?: return null)?.let { date ->
                    Calendar.getInstance().apply {
                        time = date
                        // Changing the zone keeps the parsed instant and only changes which local
                        // fields the Calendar reports.
                        if (convertToSydney) {
                            timeZone = TimeZone.getTimeZone("Australia/Sydney")
                        }
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun formatBalance(balance: BigDecimal): String {
        val locale = Locale.US
        val decimalFormat = (NumberFormat.getInstance(locale) as DecimalFormat).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }

        return if (balance < BigDecimal.ZERO) {
            "$".plus(decimalFormat.format(balance.abs()))
        } else {
            "-$".plus(decimalFormat.format(balance))
        }
    }

    @JvmStatic
    fun formatMillis(millis: Long, dateFormat: String): String =
        formatMillis(millis, dateFormat, false)

    @JvmStatic
    fun formatMillis(millis: Long, dateFormat: String, appendZone: Boolean): String {
        val date = Date(millis)
        val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        // Output is in Sydney time whatever the device zone is.
        sdf.timeZone = sydneyTimeZone
        val formatted = sdf.format(date)

        return if (appendZone) {
            val zone = sdf.timeZone
            "$formatted ${getShortTimeZoneName(zone, date)}"
        } else {
            formatted
        }
    }

    @JvmStatic
    fun convertDateFormat(oldDate: String, inputFormat: String, outputFormat: String): String =
        convertDateFormat(
            oldDate = oldDate,
            inputFormat = inputFormat,
            outputFormat = outputFormat,
            inputZoneId = null,
            outputZoneId = null,
            appendZone = false,
        )

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun convertDateFormat(
        oldDate: String,
        inputFormat: String,
        outputFormat: String,
        inputZoneId: String? = null,
        outputZoneId: String? = null,
        appendZone: Boolean = false,
    ): String {
        return try {
            // Without inputZoneId, the text is read in the device's default zone unless the
            // pattern carries its own offset.
            val inputSdf = SimpleDateFormat(inputFormat, Locale.ENGLISH)
            if (inputZoneId != null) {
                inputSdf.timeZone = TimeZone.getTimeZone(inputZoneId)
            }
            val date = inputSdf.parse(oldDate)

            val outputSdf = SimpleDateFormat(outputFormat, Locale.ENGLISH)
            // The output zone falls back to the input zone and then to the device default, so a
            // call with only inputZoneId keeps wall-clock times unchanged.
            val resolvedZoneId = outputZoneId ?: inputZoneId
            if (resolvedZoneId != null) {
                outputSdf.timeZone = TimeZone.getTimeZone(resolvedZoneId)
            }
            val formatted = outputSdf.format(date)

            if (appendZone) {
                val zone = outputSdf.timeZone
                "$formatted ${getShortTimeZoneName(zone, date)}"
            } else {
                formatted
            }
        } catch (e: ParseException) {
            oldDate
        }
    }

    @JvmStatic
    fun formatCalendar(calendar: Calendar, outputFormat: String): String {
        // The calendar's own time zone is ignored: the instant is rendered in the device's default
        // zone.
        val sdf = SimpleDateFormat(outputFormat, Locale.ENGLISH)
        return sdf.format(calendar.time)
    }

    @JvmStatic
    fun formatDouble(value: Double): String = value.toBigDecimal(MathContext.DECIMAL64).let { formatCurrency(it) }

    @JvmStatic
    fun formatCurrency(balance: BigDecimal): String = formatCurrency(balance, true)

    @JvmStatic
    fun formatCurrencyWithSuffix(balance: BigDecimal, suffix: String?): String =
        formatCurrency(balance, true, suffix)

    @JvmStatic
    fun formatCurrency(
        balance: BigDecimal,
        fixedTwoDecimals: Boolean,
        suffix: String? = null,
    ): String = formatCurrencyAffixed(balance, fixedTwoDecimals, true, null, suffix)

    fun formatCurrencyAffixed(
        balance: BigDecimal,
        fixedTwoDecimals: Boolean,
        showDollarSign: Boolean = true,
        prefix: String? = null,
        suffix: String? = null,
    ): String {
        val locale = Locale.US
        val decimalFormat = (NumberFormat.getInstance(locale) as DecimalFormat).apply {
            // DOWN truncates toward zero instead of rounding: with fixed decimals, 12.349 becomes
            // $12.34 and -5.5 becomes -$5.50.
            roundingMode = RoundingMode.DOWN
            // Without fixed decimals, the US default keeps up to three fraction digits and drops
            // trailing zeros, so 2.50 shows as $2.5.
            if (fixedTwoDecimals) {
                maximumFractionDigits = 2
                minimumFractionDigits = 2
            }
        }

        return StringBuilder().apply {
            // The sign is written before the dollar sign and the absolute value is formatted,
            // giving -$1,234.50 rather than $-1,234.50.
            if (balance < BigDecimal.ZERO) {
                append(if (showDollarSign) "-$" else "-")
                append(decimalFormat.format(balance.abs()))
            } else {
                if (showDollarSign) append("$")
                append(decimalFormat.format(balance))
            }
        }
            .apply {
                // The prefix goes ahead of any sign, so prefix "+" with 5 gives +$5.00.
                prefix?.let { insert(0, it) }
                suffix?.let { append(it) }
            }
            .toString()
    }

    @JvmStatic
    fun formatNumber(decimal: BigDecimal?): String = when (decimal) {
        // Null becomes "0". Otherwise the number gets US grouping with at most three fraction
        // digits and half-even rounding, so 1234.5678 gives 1,234.568.
        null -> "0"
        else -> {
            val locale = Locale.US
            val decimalFormat = NumberFormat.getInstance(locale) as DecimalFormat
            decimalFormat.format(decimal)
        }
    }

    @JvmStatic
    fun toTitleCase(s: String?): String? =
        when {
            s == null -> null
            s.isEmpty() -> s
            else -> {
                // Splitting on single spaces leaves empty pieces where spaces repeat; those pieces
                // are skipped. For example, "hELLO   wORLD" becomes "Hello World" once the
                // trailing space is trimmed.
                s
                    .split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                    .let {
                        StringBuffer().apply {
                            it.indices.forEach { idx ->
                                if (it[idx].isNotEmpty()) {
                                    append(Character.toUpperCase(it[idx][0]))
                                    append(it[idx].substring(1).lowercase(Locale.getDefault()))
                                    append(" ")
                                }
                            }
                        }
                    }.toString().trim { it <= ' ' }
            }
        }

    @JvmStatic
    fun dateDifference(
        fromDate: String,
        toDate: String,
        dateFormat: String,
        timeUnit: TimeUnit,
    ): Int {
        require(fromDate.isNotEmpty() && toDate.isNotEmpty()) {
            "Input dates and time unit cannot be empty or null"
        }

        // Both strings are parsed in the device's default zone by the same formatter; a
        // ParseException is rethrown as IllegalArgumentException.
        val (from, to) = try {
            val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            sdf.parse(fromDate) to sdf.parse(toDate)
        } catch (e: ParseException) {
            throw IllegalArgumentException(
                "Exception while parsing strings to dates -> $fromDate $toDate",
            )
        }

        val diff = to.time - from.time

        // TimeUnit.convert truncates toward zero: 36 hours gives 1 day, and minus 36 hours gives
        // -1. The result is negative when toDate is earlier.
        return timeUnit.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }

    @JvmStatic
    fun dateDifference(fromDate: String, toDate: String, timeUnit: TimeUnit): Int =
        dateDifference(fromDate, toDate, "yyyy-MM-dd", timeUnit)

    @JvmStatic
    fun dateDifferenceFromToday(fromDate: String, timeUnit: TimeUnit): Int {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val currentDate = sdf.format(Date())
        // Today is passed as the start, so a future fromDate gives a positive count.
        return dateDifference(currentDate, fromDate, timeUnit)
    }

    fun formatDaysRemaining(days: Int, withDate: Boolean = true, timeProvider: Clock): String {
        // Days are added to now using Sydney calendar rules, but formatCalendar then renders that
        // instant in the device's default zone.
        val expiryDate = Calendar.getInstance(sydneyTimeZone).apply {
            timeInMillis = timeProvider.now()
            add(Calendar.DAY_OF_MONTH, days)
        }
        val formattedDate = formatCalendar(expiryDate, "dd MMM yyyy")

        // Negative days show Expired and 2 or more use the plural; both 0 and 1 use the singular
        // form.
        val remainingText = when {
            days < 0 -> "Expired"
            days > 1 -> "$days days"
            else -> "$days day"
        }

        // With withDate false, only the date is returned, without the remaining-days text.
        return if (withDate) "$remainingText ($formattedDate)" else formattedDate
    }

    fun formatRelativeDays(
        dateString: String?,
        expiryDays: Int?,
        appendDate: Boolean,
        timeProvider: Clock,
    ): String? {
        // Null is returned for a missing date or day count, and also when dateString fails to
        // parse.
        if (dateString == null || expiryDays == null) return null

        return getExpiryMillis(dateString, expiryDays)?.let { expiryMillis ->
            val nowMillis = timeProvider.now()
            // Both branches truncate to whole days. An expiry 2.5 days ahead gives 2. One 3 hours
            // past gives 0, which is raised to 1 and negated to -1, and formatDaysRemaining then
            // shows Expired.
            val daysUntilExpiry = if (expiryMillis > nowMillis) {
                // Whole days until expiry
                TimeUnit.MILLISECONDS.toDays(expiryMillis - nowMillis).toInt()
            } else {
                // Number of days since expiry, minimum 1 for 'today'
                -(TimeUnit.MILLISECONDS.toDays(nowMillis - expiryMillis).toInt().let { if (it == 0) 1 else it })
            }
            // The date shown is recomputed from now plus the truncated days, so it can differ from
            // the expiry instant.
            formatDaysRemaining(daysUntilExpiry, appendDate, timeProvider)
        }
    }

    /**
     * Parses createdDate as yyyy-MM-dd in the device zone, resets it to midnight and adds days +
     * 1. A date created on day D with 30 days therefore expires at the midnight that starts day
     * D+31.
     */
    fun getExpiryMillis(createdDate: String, days: Int): Long? = parseDate(createdDate)?.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_YEAR, days + 1)
    }?.time?.time

    fun isSameDay(date1: Calendar, date2: Calendar): Boolean {
        // Compares day, month name and year strings rendered in the device's default zone, so the
        // time of day and each calendar's own zone are ignored.
        return displayDateFormat.format(date1.time) ==
            displayDateFormat.format(date2.time)
    }

    /**
     * Uses US grouping, so 1234567 gives 1,234,567.
     */
    fun formatWithCommas(amount: Long): String = NumberFormat.getNumberInstance(Locale.US).format(amount)

    /**
     * Counts completed years: the from date is moved into to's year, and if that anniversary still
     * falls after to, one year is subtracted. From a June day to a March day 24 years later gives
     * 23.
     */
    fun yearsBetween(from: Calendar, to: Calendar): Int {
        val tempDate = Calendar.getInstance().apply {
            time = from.time
            set(Calendar.YEAR, to.get(Calendar.YEAR))
        }
        return to.get(Calendar.YEAR) - from.get(Calendar.YEAR) -
            if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) || !tempDate.after(to)) 0 else 1
    }
}
