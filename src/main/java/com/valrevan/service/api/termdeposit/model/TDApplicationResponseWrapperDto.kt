/*
 * Binds TDApplicationResponseDto to TDResponseDtoWrapper and adds no members of its own.
 */
package com.valrevan.service.api.termdeposit.model

class TDApplicationResponseWrapperDto : TDResponseDtoWrapper<TDApplicationResponseDto>()
