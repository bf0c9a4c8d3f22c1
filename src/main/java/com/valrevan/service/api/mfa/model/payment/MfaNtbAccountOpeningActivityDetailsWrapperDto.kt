/*
 * Channel response envelope whose data is an MfaNtbAccountOpeningActivityDetailsDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaNtbAccountOpeningActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaNtbAccountOpeningActivityDetailsDto>()
