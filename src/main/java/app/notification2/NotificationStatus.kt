/*
 * Models push state as Unknown, Off, or On with optional settings.
 */
package app.notification2

sealed class NotificationStatus {
    object Unknown : NotificationStatus()
    object Off : NotificationStatus()
    data class On(val transactionPushSettings: PushSettings? = null) : NotificationStatus()
}
