/*
 * Declares a typed wrapper binding OffsetResponseDtoWrapper to OffsetSubmitApplicationResponseDto.
 */
package com.valrevan.service.api.offset.model

class OffsetSubmitApplicationResponseDtoWrapper: OffsetResponseDtoWrapper<OffsetSubmitApplicationResponseDto>()
