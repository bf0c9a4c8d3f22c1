/*
 * Callback reporting that two-factor verification succeeded or was dismissed.
 */
package twofa2

interface TwoFaResultListener {
	fun onVerified()
	fun onDismissed()
}
