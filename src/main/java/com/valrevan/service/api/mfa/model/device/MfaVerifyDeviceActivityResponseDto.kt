package com.valrevan.service.api.mfa.model.device

/**
 * Response of the verify-device activity.
 *
 * Kept intentionally empty: the device verification response does not carry any fields.
 */
class MfaVerifyDeviceActivityResponseDto
