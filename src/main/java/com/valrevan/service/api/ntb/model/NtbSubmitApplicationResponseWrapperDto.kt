package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [NtbSubmitApplicationResponseDto]
 */
class NtbSubmitApplicationResponseWrapperDto : NtbResponseWrapperDto<NtbSubmitApplicationResponseDto>()
