/*
 * Fixes the envelope's data to ReferenceDataResponseDto so Gson can read it.
 */
package com.valrevan.service.api.bos.model

class ReferenceDataResponseDtoWrapper : BosResponseWrapperDto<ReferenceDataResponseDto>()
