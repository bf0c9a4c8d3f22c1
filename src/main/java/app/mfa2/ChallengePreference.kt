/*
 * Serializable value that pairs the selected challenge type with its list of available options.
 * Updaters use copy() to change only the selection.
 */
package app.mfa2

import com.valrevan.service.api.mfa.MfaService
import java.io.Serializable

data class ChallengePreference(val challengeType: MfaService.ChallengeType, val availableOptions: List<MfaService.ChallengeType>) : Serializable
