/*
 * Returns a copy of the notification with its challenge set to PUSH_NOTIFICATION and logs it at
 * debug level. The input object is left unchanged.
 */
package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import com.valrevan.service.api.mfa.MfaService

import timber.log.Timber

internal object PushNotificationSwitcher : (IdentifyMfaNotification) -> IdentifyMfaNotification {
    override fun invoke(it: IdentifyMfaNotification) = it.copy(
        challenge = MfaService.ChallengeType.PUSH_NOTIFICATION
    ).apply {
        Timber.tag("MfaRepositoryImpl").d("Switch to push notification MFA: $this")
    }
}
