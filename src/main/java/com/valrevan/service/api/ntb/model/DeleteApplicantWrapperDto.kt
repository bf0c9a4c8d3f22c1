package com.valrevan.service.api.ntb.model

/**
 * Wrapper class around the [DeleteApplicantDto]
 */
class DeleteApplicantWrapperDto : NtbResponseWrapperDto<DeleteApplicantDto>()
