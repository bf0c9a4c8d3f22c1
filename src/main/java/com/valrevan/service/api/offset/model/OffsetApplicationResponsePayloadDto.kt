package com.valrevan.service.api.offset.model

/**
 * An offset application reads back in the shape it is sent.
 */
typealias OffsetApplicationResponsePayloadDto = OffsetApplicationRequestPayloadDto
