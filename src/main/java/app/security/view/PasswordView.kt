/*
 * Adds to the LoginHistoryListener callbacks an enable switch and a call that shows the password
 * form.
 */
package app.security.view

interface PasswordView : LoginHistoryListener {
    fun setEnabled(enabled: Boolean)
    fun showPasswordForm()
}
