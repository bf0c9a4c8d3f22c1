package com.valrevan.service.api.offset.model

/**
 * The service returns an application's payload in the shape it was sent.
 */
typealias OffsetApplicationResponsePayloadDto = OffsetApplicationRequestPayloadDto
