/*
 * Wraps NewToBankStateDto in the MicroDto envelope; default construction supplies an empty state
 * object, so value starts non-null.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class NewToBankStateWrapperDto(
    newToBankStateDto: NewToBankStateDto = NewToBankStateDto()
) : MicroDto<NewToBankStateDto>() {
    init {
        value = newToBankStateDto
    }

    override fun isValid(): Boolean {
        return super.isValid() && value != null
    }
}
