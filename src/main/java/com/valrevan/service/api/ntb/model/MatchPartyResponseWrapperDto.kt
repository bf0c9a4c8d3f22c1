package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [MatchPartyResponseDto]
 */
class MatchPartyResponseWrapperDto : NtbResponseWrapperDto<MatchPartyResponseDto>()
