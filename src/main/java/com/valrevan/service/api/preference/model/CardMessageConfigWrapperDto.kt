/*
 * Wraps a CardMessageConfigDto as the MicroDto value, which must be non-null for validity.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class CardMessageConfigWrapperDto(
    cardMessageConfigDto: CardMessageConfigDto = CardMessageConfigDto()
) : MicroDto<CardMessageConfigDto>() {

    init {
        value = cardMessageConfigDto
    }

    override fun isValid() = super.isValid() && value != null
}
