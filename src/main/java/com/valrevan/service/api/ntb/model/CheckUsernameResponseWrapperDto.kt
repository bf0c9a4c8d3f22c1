/*
 * Binds NtbResponseWrapperDto to the username check result as a concrete class.
 */
package com.valrevan.service.api.ntb.model

class CheckUsernameResponseWrapperDto : NtbResponseWrapperDto<CheckUsernameResponseDto>()
