/*
 * Single-method callback signalling that a two-factor flow timed out.
 */
package twofa2

interface TwoFaTimeoutListener {
	fun onTimeout()
}
