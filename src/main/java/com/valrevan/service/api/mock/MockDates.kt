package com.valrevan.service.api.mock

import app.util.DateTimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * move a date of the mock's assets, which are written as on [ASSETS_DAY], by as many days as the
 * current date is past that day, so it keeps its distance from the current date
 */
internal object MockDates : (String?) -> String? {

    /** The day that the assets' dates are written for. */
    private const val ASSETS_DAY = "2026-12-18"

    override fun invoke(date: String?): String? {
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val assetsDay = Calendar.getInstance()
        assetsDay.time = dayFormat.parse(ASSETS_DAY)!!
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        // A month alone ("yyyy-MM") moves by the months between the two days.
        if (date?.length == 7) {
            val monthFormat = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)
            val month = Calendar.getInstance()
            month.time = monthFormat.parse(date)!!
            month.add(Calendar.MONTH, (today.get(Calendar.YEAR) - assetsDay.get(Calendar.YEAR)) * 12 +
                today.get(Calendar.MONTH) - assetsDay.get(Calendar.MONTH))
            return monthFormat.format(month.time)
        }
        // Whole days between the two midnights, in the default time zone; a daylight saving change
        // between them is rounded away.
        val days = Math.round((dayFormat.parse(dayFormat.format(today.time))!!.time - assetsDay.timeInMillis) / 86_400_000.0).toInt()
        // The time and zone after the date ("yyyy-MM-dd'T'...") stay as they are.
        return date?.let {
            val day = Calendar.getInstance()
            day.time = dayFormat.parse(it.take(10))!!
            dayFormat.format(DateTimeUtils.addDays(day, days).time) + it.drop(10)
        }
    }

}
