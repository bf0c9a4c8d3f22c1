/*
 * Resolves to the first notification that notificationSubject delivers to the subscriber, or to an
 * error if the subject completes first.
 */
package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import io.reactivex.SingleSource

internal object MfaNotificationFetcher : (MfaActivity) -> SingleSource<out IdentifyMfaNotification> {
    override fun invoke(it: MfaActivity): SingleSource<out IdentifyMfaNotification> = notificationSubject.firstOrError()
}
