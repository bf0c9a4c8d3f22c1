package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [VerifyPartyResponseDto]
 */
class VerifyPartyResponseWrapperDto : NtbResponseWrapperDto<VerifyPartyResponseDto>()
