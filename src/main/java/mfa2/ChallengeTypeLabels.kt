/*
 * Maps each MFA challenge type to a fixed English display label; the when has no else branch, so
 * every ChallengeType needs a branch here.
 */
package mfa2

import com.valrevan.service.api.mfa.MfaService

fun MfaService.ChallengeType.toLabel(): String {
    return when (this) {
        MfaService.ChallengeType.PUSH_NOTIFICATION -> "Push notification"
        MfaService.ChallengeType.SMS -> "Send SMS"
        MfaService.ChallengeType.ROLLING_CODE -> "Rolling code"
        MfaService.ChallengeType.Q_AND_A -> "Questions"
    }
}
