/*
 * Receives biometric results: a success, or the user cancelling a migration prompt.
 */
package biometric

interface BiometricAuthenticatorCallback {
    fun onAuthenticated()
    fun onAuthCancelled()
}
