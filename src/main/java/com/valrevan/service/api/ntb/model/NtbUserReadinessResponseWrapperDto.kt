package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [NtbUserReadinessDto]
 */
class NtbUserReadinessResponseWrapperDto : NtbResponseWrapperDto<NtbUserReadinessDto>()
