/*
 * Channel response whose data is a PairHolder of an optional MFA challenge and an optional list of
 * per-installation DeactivateDeviceSuccess results.
 */
package com.valrevan.service.api.devicemanagement.model

import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import pairs.PairHolder

class DeactivateDevicesResponseDto : ChannelResponseWrapperDto<PairHolder<MfaChallengeRequiredDto?,List<DeactivateDeviceSuccess>?>>()
