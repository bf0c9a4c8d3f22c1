package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification

import java.util.concurrent.TimeoutException

import app.reactive.toSingle

import timber.log.Timber

import io.reactivex.Single
import io.reactivex.SingleSource

internal class PushTimeoutFallback(private val notification: IdentifyMfaNotification) : (Throwable) -> SingleSource<out IdentifyMfaNotification> {
    override fun invoke(it: Throwable): SingleSource<out IdentifyMfaNotification> {
        // Only a TimeoutException on an MBO action falls back to the notification given at
        // construction. Any other error, or a timeout on another action, goes to Single.x.
        return if (it is TimeoutException && notification.isMboAction) {
            Timber.tag("MfaRepositoryImpl").d("Push notification MFA timed out. Use original MFA method.")
            notification.toSingle()
        } else Single.error<IdentifyMfaNotification>(it)
    }
}
