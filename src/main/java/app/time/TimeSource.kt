package app.time

import app.util.FormatUtils
import au.com.valrevan.repository.time.model.DateRange
import java.util.Calendar

/**
 * Interface to access time.
 */
interface TimeSource {
    /**
     * @return the current time.
     */
    fun nowMillis(): Long

    /**
     * @return a Calendar object in timezone Sydney with time equals to [millis].
     */
    fun toCalendar(millis: Long): Calendar

    /**
     * @return the current time in [desiredFormat], by default "yyyy-MM-dd'T'HH:mm:ssZZZZZ".
     */
    fun getDateFormatted(desiredFormat: String = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"): String

    /**
     * Returns the current financial year related to [calendar].
     *
     * @param calendar the reference [Calendar] object.
     */
    fun getCurrentFinancialYear(calendar: Calendar = Calendar.getInstance(FormatUtils.sydneyTimeZone)): DateRange

    /**
     * Returns the current year from 1 Jan to 31 Dec related to [calendar].
     *
     * @param calendar the reference [Calendar] object.
     */
    fun getCurrentCalendarYear(calendar: Calendar = Calendar.getInstance(FormatUtils.sydneyTimeZone)): DateRange

    /**
     * Returns the past year to now related to [calendar].
     *
     * @param calendar the reference [Calendar] object.
     */
    fun gePastYearToNow(calendar: Calendar = Calendar.getInstance(FormatUtils.sydneyTimeZone)): DateRange

    /**
     * @return true if the local clock time is within one minute to the network time protocol
     */
    fun isTimeInSyncWithNetworkTimeProtocol(): Boolean
}
