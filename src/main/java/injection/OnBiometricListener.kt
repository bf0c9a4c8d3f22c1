/*
 * Callbacks that the biometric screen's host activity implements to learn the user's choice.
 */
package injection

interface OnBiometricListener {
    fun onBiometricSkipped()
    fun onBiometricRequested()
    fun onBiometricFallback()
}
