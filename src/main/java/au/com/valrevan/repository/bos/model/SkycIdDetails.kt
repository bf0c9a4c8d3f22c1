package au.com.valrevan.repository.bos.model

import au.com.valrevan.repository.ntb.model.NtbApplication

/**
 * The business check of an application: the SKYC id and ABN once found, the application's status and
 * the state of the SKYC application ("completed", "failed", or still running).
 */
data class SkycIdDetails(
    val mac: String?,
    val applicationId: String?,
    val skycId: String?,
    val abn: String?,
    val applicationStatus: NtbApplication.Status,
    val cancelReason: String?,
    val skycCreateAppStatus: String?
) {
    val isFailed: Boolean
        get() = skycCreateAppStatus.equals("failed", ignoreCase = true)

    val isInProgress: Boolean
        get() = !isFailed && !skycCreateAppStatus.equals("completed", ignoreCase = true)

    val isApplicationCancelled: Boolean
        get() = applicationStatus == NtbApplication.Status.CANCELLED
}
