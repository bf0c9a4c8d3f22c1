/*
 * Fixes the envelope's data to BosSKYCSearchResponseDto so Gson can read it.
 */
package com.valrevan.service.api.bos.model

class BosKYCCreateAppResponseDtoWrapper : BosResponseWrapperDto<BosSKYCSearchResponseDto>()
