package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import p00.z_2

internal object MfaNotificationFetcher : (MfaActivity) -> z_2<out IdentifyMfaNotification> {
    /**
     * The MfaActivity argument is ignored; the result comes only from the notification bus
     * subject.
     */
    override fun invoke(it: MfaActivity): z_2<out IdentifyMfaNotification> = MfaNotificationBus.notificationSubject.X()
}
