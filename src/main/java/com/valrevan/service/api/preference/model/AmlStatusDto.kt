/*
 * Holds a single Boolean flag as the MicroDto value, false by default.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class AmlStatusDto (
    value: Boolean = false
) : MicroDto<Boolean>() {

    init {
        this.value = value
    }

    override fun isValid(): Boolean {
        return super.isValid()
    }
}
