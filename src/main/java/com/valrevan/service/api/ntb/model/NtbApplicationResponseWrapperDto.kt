package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [NtbApplicationResponseDto]
 */
class NtbApplicationResponseWrapperDto : NtbResponseWrapperDto<NtbApplicationResponseDto>()
