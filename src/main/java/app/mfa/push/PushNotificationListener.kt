/*
 * Host callbacks for asking for a push resend or dismissing the challenge.
 */
package app.mfa.push

interface PushNotificationListener {
    fun onResendRequested()
    fun onDismiss()
}
