package com.valrevan.service.api.mock

import com.valrevan.service.api.statement.model.StatementWrapper

import app.util.DateTimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * set the payment due date of the second statement to seven days after the current date
 */
internal object StatementSummaryDueDate : (StatementWrapper) -> StatementWrapper {

    override fun invoke(statementWrapper: StatementWrapper): StatementWrapper {
        // Only a list of exactly two statements is changed. Null data or any other size is
        // returned as is.
        if (statementWrapper.data?.size == 2) {
            val localtimeCalendar = Calendar.getInstance()
            localtimeCalendar.timeInMillis = System.currentTimeMillis()
            // The due date is seven days from now, in the default time zone, and only the date is
            // kept.
            val paymentDueCal = DateTimeUtils.addDays(localtimeCalendar, 7)
            val dueDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(paymentDueCal.time)

            // append due date
            statementWrapper.data!!.get(1)?.paymentDueDate = dueDateStr
        }
        return statementWrapper
    }

}
