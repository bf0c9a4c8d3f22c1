/*
 * Same as MfaActivityAction, but with an optional extra string attached.
 */
package app.mfa

class MfaActivityActionWithExtra(
    activityId: String,
    mfaAction: String,
    val extra: String?
): MfaActivityAction(activityId, mfaAction)
