package au.com.valrevan.repository.bos.model

import au.com.valrevan.repository.ntb.model.NtbApplication

/**
 * The business (SKYC) check of an application: its id and ABN once created, and the status of the
 * application it belongs to. skycCreateAppStatus is the backend's word for how far the creation got.
 */
data class SkycIdDetails(
    val mac: String? = null,
    val applicationId: String? = null,
    val skycId: String? = null,
    val abn: String? = null,
    val applicationStatus: NtbApplication.Status = NtbApplication.Status.UNKNOWN,
    val cancelReason: String? = null,
    val skycCreateAppStatus: String? = null
) {
    val isInProgress: Boolean
        get() = skycCreateAppStatus.equals(STATUS_IN_PROGRESS, ignoreCase = true)

    val isFailed: Boolean
        get() = skycCreateAppStatus.equals(STATUS_FAILED, ignoreCase = true)

    val isApplicationCancelled: Boolean
        get() = applicationStatus == NtbApplication.Status.CANCELLED

    companion object {
        const val STATUS_IN_PROGRESS = "in_progress"
        const val STATUS_FAILED = "failed"
    }
}
