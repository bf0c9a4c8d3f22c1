/*
 * Year arithmetic for DateRange: year reads the end date, and minus negates its argument and
 * delegates to plus.
 */
@file:JvmName("DateRangeKt")

package au.com.valrevan.repository.time.model

import app.util.copyCalendar
import java.util.Calendar

val DateRange.year: String get() = "${end[Calendar.YEAR]}"

operator fun DateRange.minus(int: Int) = this + (-int)

operator fun DateRange.plus(year: Int) = copy(
    start = this.start.copyCalendar { add(Calendar.YEAR, year) },
    end = this.end.copyCalendar { add(Calendar.YEAR, year) })
