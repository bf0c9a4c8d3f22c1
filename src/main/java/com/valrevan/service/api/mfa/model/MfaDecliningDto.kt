package com.valrevan.service.api.mfa.model

import java.io.Serializable

/**
 * The (empty) body that declines an MFA activity.
 */
class MfaDecliningDto : Serializable
