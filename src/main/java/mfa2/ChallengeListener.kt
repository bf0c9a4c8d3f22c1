/*
 * Callback that receives the chosen MFA challenge type through onChallenge.
 */
package mfa2

import com.valrevan.service.api.mfa.MfaService

interface ChallengeListener {
    fun onChallenge(type: MfaService.ChallengeType)
}
