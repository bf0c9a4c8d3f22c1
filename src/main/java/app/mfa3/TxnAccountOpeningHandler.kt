/*
 * Reuses the shared opening-account submitting calls, supplying only the activity type.
 */
package app.mfa3

import app.mfa.MfaRepository

class TxnAccountOpeningHandler(repository: MfaRepository) : OpeningAccountSubmittingHandler(repository) {
    override val activityType = "TXN_ACCOUNT_OPENING"
}
