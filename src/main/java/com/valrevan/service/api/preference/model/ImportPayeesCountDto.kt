/*
 * Wraps an import payee count as an integer MicroDto value, defaulting to zero.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class ImportPayeesCountDto(
    count: Int = 0
) : MicroDto<Int>() {
    init {
        value = count
    }

    /**
     * The init block always sets a non-null count, so this passes after construction.
     */
    override fun isValid(): Boolean {
        return super.isValid()
    }
}
