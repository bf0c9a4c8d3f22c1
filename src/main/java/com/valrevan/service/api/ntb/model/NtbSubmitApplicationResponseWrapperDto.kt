/*
 * Fixes T so Gson reads the submit answer under data.
 */
package com.valrevan.service.api.ntb.model

class NtbSubmitApplicationResponseWrapperDto : NtbResponseWrapperDto<NtbSubmitApplicationResponseDto>()
