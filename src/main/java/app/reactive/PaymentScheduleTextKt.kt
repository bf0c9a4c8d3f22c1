/*
 * Turns a payment schedule into display text, treating a null schedule type as immediate.
 * Recurring schedules go to RecurringScheduleFormatter, deferred ones show the next payment date
 * converted from yyyy-MM-dd into a string resource, and any other type throws.
 */
package app.reactive

import android.content.res.Resources
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import app.util.FormatUtils
import au.com.afg.R

fun PaymentScheduleDto.describeSchedule(resources: Resources): String =
    when (scheduleType ?: "immediate") {
        "recurring" -> {
            // Missing required fields fail with IllegalArgumentException carrying the given
            // message.
            val nextPaymentDate = requireNotNull(nextPaymentDate) { "nextPaymentDate can not be null" }
            val frequency = requireNotNull(frequency) { "frequency can not be null" }
            RecurringScheduleFormatter.toScheduleDescription(nextPaymentDate, lastPaymentDate, frequency)
        }
        "immediate" -> resources.getString(R.string.date_pay_now)
        "deferred" -> resources.getString(R.string.schedule_future_date,
            FormatUtils.convertDateFormat(requireNotNull(nextPaymentDate) { "nextPaymentDate can not be null" }, "yyyy-MM-dd", "E, dd MMM yyyy"))
        else -> throw RuntimeException("Unrecognised value of schedule type")
    }
