package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import java.util.concurrent.TimeoutException

import reactive.toSingle

import timber.log.Timber

import p00.v_2
import p00.z_2

internal class PushTimeoutFallback(private val notification: IdentifyMfaNotification) : (Throwable) -> z_2<out IdentifyMfaNotification> {
    override fun invoke(it: Throwable): z_2<out IdentifyMfaNotification> {
        // Only a TimeoutException on an MBO action falls back to the notification given at
        // construction. Any other error, or a timeout on another action, goes to v_2.x.
        return if (it is TimeoutException && notification.isMboAction) {
            Timber.tag("MfaRepositoryImpl").d("Push notification MFA timed out. Use original MFA method.")
            notification.toSingle()
        } else v_2.x<IdentifyMfaNotification>(it)
    }
}
