/*
 * Receives the challenge type picked in MfaMethodsFragment; the host activity must implement it.
 */
package app.mfa.push

import com.valrevan.service.api.mfa.MfaService

interface SwitchMethodListener {
    fun onSwitchMethod(challengeType: MfaService.ChallengeType)
}
