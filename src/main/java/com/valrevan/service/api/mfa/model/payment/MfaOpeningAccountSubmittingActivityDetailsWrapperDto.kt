package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper whose data is MfaOpeningAccountSubmittingActivityDetailsDto, with no extra fields.
 */
class MfaOpeningAccountSubmittingActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaOpeningAccountSubmittingActivityDetailsDto>()
