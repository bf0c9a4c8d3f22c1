/*
 * Login result event with type biometric; success picks the response value.
 */
package app.analytics.login

class BiometricLoginResultEvent(success: Boolean) : LoginResultEvent(success, "biometric")
