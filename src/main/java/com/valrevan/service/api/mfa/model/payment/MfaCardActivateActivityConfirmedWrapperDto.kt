package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around a confirmed card activation, whose response holds the activated card
 */
class MfaCardActivateActivityConfirmedWrapperDto :
    ChannelResponseWrapperDto<MfaActivityConfirmedDto<ChannelResponseWrapperDto<MfaCardActivateDetailsDto>>>()
