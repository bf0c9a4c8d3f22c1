/*
 * Reuses NtbAccountOpeningMfaProvider's behaviour and changes only the activity type.
 */
package app.mfa3

import app.mfa.MfaRepository

class BsaOpeningActivity(repository: MfaRepository) : NtbAccountOpeningMfaProvider(repository) {

    override val activityType: String = "BSA_OPENING"
}
