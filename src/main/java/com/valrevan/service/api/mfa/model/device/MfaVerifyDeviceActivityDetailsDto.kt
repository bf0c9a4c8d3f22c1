/*
 * Activity details typed with the verify-device request and response DTOs, which also implement
 * java.io.Serializable.
 */
package com.valrevan.service.api.mfa.model.device

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto

import java.io.Serializable

class MfaVerifyDeviceActivityDetailsDto: MfaActivityDetailsWithResponseDto<MfaVerifyDeviceActivityRequestDto,MfaVerifyDeviceActivityResponseDto>(),
    Serializable
