/*
 * Scheduled date input with an optional reference date. It also has a preset message, which
 * ScheduledDateValidator returns unchanged when set.
 */
package app.payment.validation

class ScheduledDateField(
    val date: String?,
    val referenceDate: String?,
    private val paymentType: String,
    var message: String?) : Field() {
}
