package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around a confirmed gift card purchase
 */
class MfaEgiftCardActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaActivityConfirmedDto<PurchaseRequestDto>>()
