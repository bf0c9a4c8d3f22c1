package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [NtbTokenResponseDto]
 */
class NtbTokenResponseWrapperDto : NtbResponseWrapperDto<NtbTokenResponseDto>()
