/*
 * Binds NtbResponseWrapperDto to the password check result as a concrete class.
 */
package com.valrevan.service.api.ntb.model

class CheckPasswordResponseWrapperDto : NtbResponseWrapperDto<CheckPasswordResponseDto>()
