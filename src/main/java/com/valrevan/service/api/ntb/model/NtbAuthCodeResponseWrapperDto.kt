package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [NtbAuthCodeResponseDto]
 */
class NtbAuthCodeResponseWrapperDto : NtbResponseWrapperDto<NtbAuthCodeResponseDto>()
