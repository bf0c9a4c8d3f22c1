package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around a confirmed card PIN change, whose response holds the card
 */
class MfaCardSetPinActivityConfirmedWrapperDto :
    ChannelResponseWrapperDto<MfaActivityConfirmedDto<ChannelResponseWrapperDto<MfaCardSetPinDetailsDto>>>()
