/*
 * Declares one callback a host implements to have a challenge attempted again.
 */
package app.mfa.push

interface ChallengeRetryListener {
    fun retry()
}
