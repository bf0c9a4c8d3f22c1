/*
 * Wraps MFA activity details for device deregistration in the channel response envelope; the
 * nested class sets the details payload type to DeactivateDevicesRequestDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaDeregisterDeviceActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaDeregisterDeviceActivityDetailsWrapperDto.MfaDeregisterDeviceActivityDetailsDto>() {
    class MfaDeregisterDeviceActivityDetailsDto : MfaActivityDetailsDto<DeactivateDevicesRequestDto>()
}
