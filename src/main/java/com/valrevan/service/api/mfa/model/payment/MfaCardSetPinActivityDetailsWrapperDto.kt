package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the details of a card PIN change activity
 */
class MfaCardSetPinActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaActivityDetailsDto<MfaCardSetPinDetailsDto>>()
