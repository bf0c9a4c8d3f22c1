/*
 * Host callbacks for the retry and back buttons of the authenticator push screen.
 */
package app.mfa.push

interface PushNotificationViaAuthenticatorListener {
    fun onRetryRequested()
    fun onBackRequested()
}
