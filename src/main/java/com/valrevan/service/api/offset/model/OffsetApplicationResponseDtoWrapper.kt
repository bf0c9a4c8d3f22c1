/*
 * Offset envelope whose data holds the opening account application response.
 */
package com.valrevan.service.api.offset.model

class OffsetApplicationResponseDtoWrapper : OffsetResponseDtoWrapper<OpeningAccountApplicationResponseDto>()
