/*
 * Validator of type 1. It checks that a yyyy-MM-dd date is no earlier than the reference date and
 * at most 365 days after it.
 */
package app.payment.validation

import android.content.res.Resources
import app.util.FormatUtils
import au.com.afg.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScheduledDateValidator : FieldValidator<ScheduledDateField>() {
    override val fieldType: Int
        get() = 1

    override fun getErrorMessage(resources: Resources, fieldToValidate: ScheduledDateField): String? {
        val message: String?
        when {
            // A preset message wins over the date check, even when the date itself would pass.
            fieldToValidate.message != null -> message = fieldToValidate.message
            else -> {
                val date = fieldToValidate.date
                // A null or empty date gives no error.
                message = if (date != null && date.isNotEmpty()) {
                    var start = fieldToValidate.referenceDate
                    if (start == null) {
                        // Without a reference date, today is formatted in the same pattern using
                        // the default time zone, so the difference is counted from today.
                        start = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
                    }

                    // The difference is in days from start to date, as FormatUtils computes it.
                    // For example, 365 passes, 366 fails as not within 12 months, and -1 fails as
                    // a past date.
                    val length = FormatUtils.dateDifference(start, date, "yyyy-MM-dd", TimeUnit.DAYS)

                    when {
                        length >= 366 -> {
                            resources.getString(R.string.error_invalid_date_not_within_next_12_months)
                        }
                        length < 0 -> {
                            resources.getString(R.string.error_invalid_date_past_invalid)
                        }
                        else -> {
                            null
                        }
                    }
                } else {
                    null
                }
            }
        }
        return message
    }

    companion object
}
