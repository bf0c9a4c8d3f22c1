/*
 * Builds the four schedule labels for a payment from its schedule, optional timing result and
 * payment type, with each label null when it does not apply. Dates arrive as yyyy-MM-dd or as
 * timestamps with milliseconds and a zone offset, and are shown as weekday, day, month and year.
 */
package app.common

import android.content.res.Resources
import app.util.FormatUtils.convertDateFormat
import app.util.FormatUtils.formatMillis
import au.com.valrevan.repository.payment.model.TimingPaymentResult
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import app.res.ResourceIds

fun format(resources: Resources, scheduleDto: PaymentScheduleDto, result: TimingPaymentResult?, paymentType: String?, currentTimeMillis: Long) : PaymentTimeText {
    // A missing schedule type is handled as immediate.
    val scheduleType = scheduleDto.scheduleType ?: "immediate"

    // Frequency only shows for recurring payments not of type npp; an unknown frequency gives
    // null.
    val frequency =
        if (scheduleType == "recurring" && paymentType != "npp")
            when (scheduleDto.frequency) {
                "weekly" -> resources.getString(ResourceIds.frequencyWeekly)
                "fortnightly" -> resources.getString(ResourceIds.frequencyFortnightly)
                "monthly" -> resources.getString(ResourceIds.frequencyMonthly)
                "quarterly" -> resources.getString(ResourceIds.frequencyQuarterly)
                else -> null
            }
        else null
    // Immediate payments show the current time; deferred and recurring payments show
    // nextPaymentDate, and give null without it or for any other type.
    val paying = when (scheduleType) {
        "immediate" ->
            resources.getString(ResourceIds.payingImmediate,
                formatMillis(currentTimeMillis, "E, dd MMM yyyy"))
        "deferred" ->
            scheduleDto.nextPaymentDate?.let {
                resources.getString(ResourceIds.payingDeferred,
                    convertDateFormat(
                        it, "yyyy-MM-dd",
                        "E, dd MMM yyyy"))
            }
        "recurring" ->
            scheduleDto.nextPaymentDate?.let {
                resources.getString(ResourceIds.payingRecurring,
                    convertDateFormat(
                        it, "yyyy-MM-dd",
                        "E, dd MMM yyyy"))
            }
        else -> null
    }

    // Recurring non-npp payments show an end date from lastPaymentDate, or the no-end-date text
    // when that date is missing.
    val payFrom =  if (scheduleType == "recurring" && paymentType != "npp")
        scheduleDto.lastPaymentDate?.let {
            (resources.getString(ResourceIds.recurringEndDate,
                convertDateFormat(it, "yyyy-MM-dd",
                    "E, dd MMM yyyy")) ?: resources.getString(ResourceIds.recurringNoEndDate))
        } ?: resources.getString(ResourceIds.recurringNoEndDate)
    else null

    // Arrival is skipped for funds_transfer and needs the result's arrival timestamp; deferred
    // payments use their own text.
    val arriving = if (paymentType != "funds_transfer")
        result?.timeArrivalInPayeeAccount?.let {
            if (scheduleType == "deferred") {
                resources.getString(ResourceIds.arrivingDeferred,
                    convertDateFormat(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                        "E, dd MMM yyyy"))
            } else {
                resources.getString(ResourceIds.arriving,
                    convertDateFormat(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                        "E, dd MMM yyyy")
                )
            }
        }
    else null

    return PaymentTimeText(frequency, paying, payFrom, arriving)
}
