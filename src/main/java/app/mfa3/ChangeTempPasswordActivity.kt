/*
 * Uses the same confirm and details flow as ChangePasswordActivity, tagged CHANGE_TEMP_PASSWORD
 * instead.
 */
package app.mfa3

import app.mfa.MfaRepository

class ChangeTempPasswordActivity(repository: MfaRepository) : ChangePasswordActivity(repository) {

    override val activityType = "CHANGE_TEMP_PASSWORD"
}
