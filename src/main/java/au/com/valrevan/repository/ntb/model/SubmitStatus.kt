package au.com.valrevan.repository.ntb.model

/**
 * Where a submitted application stands.
 */
enum class SubmitStatus {
    ACTIVE,
    PENDING_APPROVAL,
    PENDING_ECDD,
    PENDING_EV,
    PENDING_PEGA,
    UNKNOWN
}
