/*
 * Channel response wrapper that carries MfaVerifyDeviceActivityDetailsDto as its payload.
 */
package com.valrevan.service.api.mfa.model.device

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaVerifyDeviceActivityDetailsWrapperDto: ChannelResponseWrapperDto<MfaVerifyDeviceActivityDetailsDto>()
