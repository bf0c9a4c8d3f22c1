package au.com.valrevan.device.management.repository.model

/**
 * One of the bank's apps installed on a registered device.
 */
data class Application(
    val lastAccess: String,
    val installId: String,
    val deviceToken: String,
    val authorisationDate: String,
    val name: String,
    val buildType: String,
    val isActive: Boolean,
    val appIdentifier: String,
    val verificationState: String,
    val lastAccessLocation: String?
)
