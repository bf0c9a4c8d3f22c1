/*
 * Fixes the generic response wrapper's payload to the OTP SMS response.
 */
package com.valrevan.service.api.ntb.model

class SendOtpSmsResponseWrapperDto : NtbResponseWrapperDto<SendOtpSmsResponseDto>()
