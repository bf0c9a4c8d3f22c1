/*
 * Adds no fields, so a verify device response carries only what MfaChallengeRequiredDto declares.
 */
package com.valrevan.service.api.twofa.model

import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

class VerifyDeviceResponseDto : MfaChallengeRequiredDto()
