package au.com.valrevan.device.management.repository.model

/**
 * A device registered to the customer, with the bank's apps on it. readableName is the name to
 * show; model and friendlyDeviceName are as the server sent them.
 */
data class Device(
    val model: String,
    val friendlyDeviceName: String,
    val readableName: String,
    val deviceId: String,
    val lastAccessDate: String,
    val lastAccessLocation: String?,
    val applications: List<Application>
) {
    fun hasAuthenticator(): Boolean = applications.any { it.appIdentifier.equals("authenticator", true) }
}
