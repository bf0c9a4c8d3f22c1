/*
 * Holds stateless helpers for payment screens: schedule and arrival texts, a shareable receipt
 * string, a timestamped image file, and opening an attachment through a chooser.
 * buildStatusMessages is the only caller of the two private arrival checks. It tests for today
 * before the scheduled date, so an arrival that is both gets the today label.
 */
package app.payment4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Environment

import app.common.MimeTypeUtils
import app.payment.receipt.PaymentItemBuilder
import app.reactive.describeSchedule
import app.util.CurrencyFormatter
import app.util.FormatUtils
import app.util.getFileUri

import au.com.afg.R
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.TimingPaymentResult

import com.valrevan.service.api.payment.model.PaymentScheduleDto

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object PaymentReceiptHelper {

    /**
     * Parses the arrival time as an ISO-style timestamp with a zone offset, then compares its day
     * with the calendar. A missing input or a failed parse gives false.
     */
    private fun isArrivalOnDate(result: TimingPaymentResult?, calendar: Calendar?): Boolean {
        if (result == null || result.timeArrivalInPayeeAccount == null || calendar == null) {
            return false
        }

        return FormatUtils.parseDate(result.timeArrivalInPayeeAccount!!, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")?.let {
            FormatUtils.isSameDay(it, calendar)
        } ?: let {
            false
        }
    }

    /**
     * Compares against the result's own currentTime, not the device clock, and counts as today
     * only when dateDifference reports zero days. A missing time gives false.
     */
    private fun isArrivalToday(result: TimingPaymentResult?): Boolean {
        if (result == null || result.timeArrivalInPayeeAccount == null || result.currentTime == null) {
            return false
        }
        return FormatUtils.dateDifference(
            result.timeArrivalInPayeeAccount!!,
            result.currentTime!!,
            TimeUnit.DAYS
        ) == 0
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // createTempFile adds a random part between this prefix and ".jpg", so two files made in
        // the same second still get distinct names. If getExternalFilesDir returns null,
        // createTempFile falls back to the default temporary directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val prefix = "JPEG_${timeStamp}_"
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
                prefix, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )
    }

    /**
     * Returns the schedule description paired with an arrival message. The message is null when
     * there is no result or no arrival text can be derived, and the method throws when
     * scheduleType is null.
     */
    fun buildStatusMessages(resources: Resources, scheduleDto: PaymentScheduleDto, result: TimingPaymentResult?): Pair<String, String?> {
        if (scheduleDto.scheduleType == null) {
            // Schedule should always be filled in at this point.
            throw RuntimeException("Schedule should have been pre selected to immediate")
        } else {
            val scheduleText = scheduleDto.describeSchedule(resources)
            var paymentArrivalMessage: String? = null
            if (result != null) {
                val scheduledDate = FormatUtils.parseDate(scheduleDto.nextPaymentDate, "yyyy-MM-dd")
                // Checks run in order. An arrival on the result's current day gives TODAY_KEY. An
                // arrival on nextPaymentDate gives SAME_DAY_TEXT. Any other arrival time is
                // reformatted, for example to a pattern like "Mon, 05 Feb …". Without an arrival
                // time both checks return false and the value is null.
                val arrivalText = when {
                    isArrivalToday(result) -> PaymentItemBuilder.TODAY_KEY
                    isArrivalOnDate(result, scheduledDate) -> PaymentItemBuilder.SAME_DAY_TEXT
                    result.timeArrivalInPayeeAccount != null -> result.timeArrivalInPayeeAccount?.let {
                        FormatUtils.convertDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", "E, dd MMM yyyy")
                    }
                    else -> null
                }

                if (arrivalText != null) {
                    paymentArrivalMessage = resources.getString(R.string.payment_arriving, arrivalText)
                }
            }
            return Pair(scheduleText, paymentArrivalMessage)
        }
    }

    /**
     * Turns the file path into a content URI through getFileUri with a fixed authority string, and
     * sets the MIME type guessed from the path. Wrapping the intent in a chooser lets the user
     * pick the viewing app.
     */
    fun openAttachment(activity: Activity, path: String) {
        val file = File(path)
        val mimeType = MimeTypeUtils.getMimeType(path)
        val context = activity
        val intent = Intent(Intent.ACTION_VIEW)
        val apkURI = intent.getFileUri(context, "au.com.afg", file)
        intent.setDataAndType(apkURI, mimeType)
        context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.transaction_detail_open_attachment)))
    }

    /**
     * Produces "Payment successful - Ref # <receipt>", a newline, then "<amount> paid to <name>
     * (<number>)" and another newline. A "Description: …" line follows only when the description
     * is non-blank; otherwise the text ends with the newline. The amount is force-unwrapped, so a
     * null amount throws.
     */
    fun buildReceiptText(paymentRequest: PaymentRequest) = StringBuilder().apply {
        append("Payment successful")
        append(" - Ref # ")
        append(paymentRequest.receiptNumber)
        append("\n")
        val amount = paymentRequest.amount!!
        append(CurrencyFormatter.formatAmountWithCurrency(amount, isIncome = true))
        append(" paid to ")
        append(paymentRequest.toAccountName)
        append(" (")
        append(paymentRequest.toAccountNumber)
        append(")\n")

        val description = paymentRequest.description
        if (!description.isNullOrBlank()) {
            append("Description: ")
            append(description)
        }
    }.toString()
}
