package com.valrevan.service.api.user.model

import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto

/**
 * The answer to a password change: the MFA activity that must approve it, if any.
 */
class ChangePasswordResponseDto : MfaChallengeRequiredDto()
