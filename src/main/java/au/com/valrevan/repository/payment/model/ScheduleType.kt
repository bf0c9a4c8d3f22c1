package au.com.valrevan.repository.payment.model

/**
 * When a payment is made: now, once on a later date, or repeatedly. The server sends the names in
 * lower case.
 */
enum class ScheduleType {
    IMMEDIATE,
    DEFERRED,
    RECURRING
}
