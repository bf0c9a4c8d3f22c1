/*
 * Callback for a two-factor step starting, completing or failing.
 */
package twofa2

interface TwoFaStepListener {
	fun onStepStarted()
	fun onStepCompleted()
	fun onStepFailed()
}
