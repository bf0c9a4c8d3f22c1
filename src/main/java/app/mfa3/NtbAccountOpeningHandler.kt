/*
 * Supplies only the activity type; all other behaviour comes from NtbAccountOpeningMfaProvider.
 */
package app.mfa3

import app.mfa.MfaRepository

open class NtbAccountOpeningHandler(repository: MfaRepository) : NtbAccountOpeningMfaProvider(repository) {
    override val activityType = "NTB_ACCOUNT_OPENING"
}
