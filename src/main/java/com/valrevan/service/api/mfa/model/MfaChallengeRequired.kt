/*
 * Contract for responses that say whether an MFA challenge is needed.
 */
package com.valrevan.service.api.mfa.model

interface MfaChallengeRequired {

    val activityId: String?

    val challengeRequired: Boolean?
}
