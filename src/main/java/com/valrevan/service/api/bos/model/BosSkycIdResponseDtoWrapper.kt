/*
 * Fixes the envelope's data to SkycIdDetailsDto so Gson can read it.
 */
package com.valrevan.service.api.bos.model

class BosSkycIdResponseDtoWrapper : BosResponseWrapperDto<SkycIdDetailsDto>()
