/*
 * An AppException that carries an activity id and an MFA action string.
 */
package app.mfa

import app.common.AppException

open class MfaActivityAction(
    val activityId: String,
    val mfaAction: String
): AppException()
