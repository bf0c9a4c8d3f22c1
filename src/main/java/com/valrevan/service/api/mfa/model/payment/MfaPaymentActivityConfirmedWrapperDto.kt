/*
 * Channel response envelope whose data is an MfaPaymentActivityConfirmedDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaPaymentActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaPaymentActivityConfirmedDto>()
