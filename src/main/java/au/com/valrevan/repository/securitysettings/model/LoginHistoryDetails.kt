package au.com.valrevan.repository.securitysettings.model

/**
 * One login of the customer: the device and app (install id), channel, event, when and where.
 */
data class LoginHistoryDetails(
    val deviceName: String,
    val deviceType: String,
    val status: Int,
    val objectName: String,
    val eventName: String,
    val lastUpdatedDate: String,
    val location: String,
    val channel: String,
    val installId: String
) {

    val accessDate: String
        get() = lastUpdatedDate

    val accessLocation: String
        get() = location

    /**
     * The event as a sentence with a %s for the app name.
     */
    val eventDescriptionTemplate: String
        get() = if (eventName.equals(EVENT_LOGIN, ignoreCase = true)) "Logged in to %s" else "$eventName in %s"

    companion object {
        private const val EVENT_LOGIN = "login"
    }
}
