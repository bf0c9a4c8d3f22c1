/*
 * Sets a budget summary list's server time to today's date, changing the list object in place and
 * returning that same instance.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.budgets.model.BudgetSummaryListDto

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * append to [BudgetSummaryListDto] server time
 */
internal object BudgetSummaryServerTime : (BudgetSummaryListDto) -> BudgetSummaryListDto {
    override fun invoke(budgetListDto: BudgetSummaryListDto): BudgetSummaryListDto {
        val localtimeCalendar = Calendar.getInstance()
        localtimeCalendar.timeInMillis = System.currentTimeMillis()
        // The pattern keeps only year, month and day, with no time or zone, taken in the device's
        // default time zone; Locale.ENGLISH keeps the digits and separators the same on any device
        // locale.
        val localtimeFormatted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(localtimeCalendar.time)

        budgetListDto.serverTime = localtimeFormatted
        return budgetListDto
    }

}
