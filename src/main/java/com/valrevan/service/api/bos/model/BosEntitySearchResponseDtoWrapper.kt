/*
 * Fixes the envelope's data type to the entity search payload for Gson.
 */
package com.valrevan.service.api.bos.model

class BosEntitySearchResponseDtoWrapper : BosResponseWrapperDto<BosEntitySearchResponseDataDto>()
