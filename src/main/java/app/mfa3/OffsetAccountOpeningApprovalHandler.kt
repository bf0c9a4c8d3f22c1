/*
 * Approval reuses the shared opening-account submitting confirm and details calls, changing only
 * the activity type.
 */
package app.mfa3

import app.mfa.MfaRepository

class OffsetAccountOpeningApprovalHandler(
    repository: MfaRepository
) : OpeningAccountSubmittingHandler(repository) {
    override val activityType = "OFFSET_ACCOUNT_OPENING_APPROVAL"
}
