/*
 * Callback contract for push errors: secondary action, dismiss, and showing a phone number.
 */
package app.mfa.push

interface PushNotificationErrorListener {
    fun onSecondaryAction()
    fun onDismiss()
    fun showMessage(phoneNumber: String)
}
