package com.valrevan.service.api.mfa.model.account

import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the details of a savings account closure activity
 */
class MfaCloseSavingsAccountWrapperDto : ChannelResponseWrapperDto<MfaActivityDetailsDto<CloseSavingsAccountDto>>()
