/*
 * Host callbacks for showing an error message string or dismissing.
 */
package app.mfa.push

interface PushNotificationListenerBasic {
    fun showError(errorMsg: String)
    fun onDismiss()
}
