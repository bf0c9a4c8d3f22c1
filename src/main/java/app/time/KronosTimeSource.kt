/*
 * Supplies the current time and Sydney-zone calendar year ranges, using network time from TrueTime
 * when a feature flag allows it, else the device clock. Construction starts TrueTime
 * initialization in the background on the given scheduler. Each later read that finds it
 * uninitialized starts it again and falls back to system time for that call. The flag is read
 * again on every call, so switching it takes effect without rebuilding the object.
 */
package app.time

import android.annotation.SuppressLint
import app.accounts.formatTimestamp
import app.common.StateSource
import app.reactive.toSingle
import app.util.FormatUtils
import app.util.clearTime
import app.util.copyCalendar
import au.com.valrevan.repository.time.model.DateRange
import timber.log.Timber
import com.instacart.library.truetime.TrueTime
import java.io.IOException
import java.util.Calendar
import kotlin.math.abs
import io.reactivex.Scheduler
import io.reactivex.Single

open class KronosTimeSource(
        private val scheduler: Scheduler,
        private val featureFlagManager: StateSource,
        private val disableTrueTimeFeatureFlag: String
) : TimeSource {
    private fun formattedNow() = FormatUtils.formatMillis(nowMillis(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    /**
     * The flag names a kill switch, so "allowed" means TrueTime is off.
     */
    private fun shouldUseTrueTime(): Boolean = featureFlagManager.isAllowed(disableTrueTimeFeatureFlag).not()

    init {
        initTrueTime()
    }

    // Initializes TrueTime on the given scheduler and logs the result
    @SuppressLint("CheckResult")
    private fun initTrueTime() {
        if (shouldUseTrueTime()) {
            // defer makes the network call run at subscription on the scheduler, not on the
            // constructing thread; an IOException becomes a logged error, not a crash.
            Single.defer {
                try {
                    TrueTime.build().initialize()
                    TrueTime.now().time.toSingle()
                } catch (e: IOException) {
                    Single.error<Long>(e)
                }
            }
                    .subscribeOn(scheduler)
                    .subscribe(
                            { trueTime -> Timber.tag("KronosRepository").i("TrueTime = ${formatTimestamp(trueTime)}, System time = ${formatTimestamp(systemMillis())}") },
                            { error -> Timber.tag("KronosRepository").e(error) }
                    )
        }
    }

    private fun systemMillis() = System.currentTimeMillis()

    /**
     * Until initialization succeeds, callers get system time, and each such call starts another
     * initialization attempt.
     */
    override fun nowMillis(): Long = when {
        shouldUseTrueTime().not() -> systemMillis()
        TrueTime.isInitialized() -> TrueTime.now().time
        else -> {
            initTrueTime()
            systemMillis()
        }
    }

    override fun toCalendar(millis: Long) = Calendar.getInstance(FormatUtils.sydneyTimeZone).apply {
        timeInMillis = millis
    }

    override fun getDateFormatted(desiredFormat: String) = formattedNow().formatDate(desiredFormat)

    /**
     * Builds June 30 of the reference year; the financial year ends there or a year later. For
     * example, 15 Aug 2023 is after 30 Jun 2023, giving 1 Jul 2023 to 30 Jun 2024. 10 Mar 2023
     * gives 1 Jul 2022 to 30 Jun 2023. clearTime is applied to the caller's own calendar.
     */
    override fun getCurrentFinancialYear(calendar: Calendar): DateRange {
        calendar.clearTime()
        return Calendar.getInstance(FormatUtils.sydneyTimeZone).also { end ->
            end.time = calendar.time
            end.set(Calendar.MONTH, Calendar.JUNE)
            end.set(Calendar.DAY_OF_MONTH, 30)
        }.run {
            if (calendar <= this) {
                DateRange(copyCalendar {
                    add(Calendar.YEAR, -1)
                    add(Calendar.DAY_OF_MONTH, 1)
                }, this)
            } else {
                DateRange(
                        copyCalendar { add(Calendar.DAY_OF_MONTH, 1) },
                        copyCalendar { add(Calendar.YEAR, 1) }
                )
            }
        }
    }

    /**
     * For example, 15 Aug 2023 is on or before 31 Dec 2023, giving 1 Jan 2023 to 31 Dec 2023.
     */
    override fun getCurrentCalendarYear(calendar: Calendar): DateRange {
        calendar.clearTime()
        return Calendar.getInstance(FormatUtils.sydneyTimeZone).also { end ->
            end.time = calendar.time
            end.set(Calendar.MONTH, Calendar.DECEMBER)
            end.set(Calendar.DAY_OF_MONTH, 31)
        }.run {
            if (calendar <= this) {
                DateRange(copyCalendar {
                    add(Calendar.YEAR, -1)
                    add(Calendar.DAY_OF_MONTH, 1)
                }, this)
            } else {
                DateRange(
                        copyCalendar { add(Calendar.DAY_OF_MONTH, 1) },
                        copyCalendar { add(Calendar.YEAR, 1) }
                )
            }
        }
    }

    /**
     * Both ends are shifted back one day, and the time is not cleared. For example, 15 Aug 2023
     * gives 14 Aug 2022 to 14 Aug 2023.
     */
    override fun gePastYearToNow(calendar: Calendar) = DateRange(
            calendar.copyCalendar {
                add(Calendar.YEAR, -1)
                add(Calendar.DAY_OF_MONTH, -1)
            },
            calendar.copyCalendar { add(Calendar.DAY_OF_MONTH, -1) }
    )

    /**
     * Integer division drops milliseconds: a 59,999 ms gap counts as 59 s and is in sync, while
     * 60,000 ms is not.
     */
    override fun isTimeInSyncWithNetworkTimeProtocol(): Boolean = when {
        shouldUseTrueTime().not() -> true
        // In sync when both clocks differ by less than a minute
        TrueTime.isInitialized() ->
            abs(TrueTime.now().time - systemMillis()) / 1000L < 60
        else -> {
            // Reports in sync while network time is unavailable, rather than blocking the caller.
            initTrueTime()
            true
        }
    }.also {
        Timber.tag("KronosRepository").i("isTimeInSyncWithNetworkTimeProtocol() returns $it, shouldUseTrueTime = ${shouldUseTrueTime()}")
    }

    companion object
}
