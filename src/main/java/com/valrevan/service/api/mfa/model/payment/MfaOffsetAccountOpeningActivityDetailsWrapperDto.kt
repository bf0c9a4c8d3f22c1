package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper whose data is MfaOffsetAccountOpeningActivityDetailsDto, with no extra fields.
 */
class MfaOffsetAccountOpeningActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaOffsetAccountOpeningActivityDetailsDto>()
