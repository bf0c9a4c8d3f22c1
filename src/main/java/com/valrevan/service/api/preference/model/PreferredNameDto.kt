/*
 * Wraps the user's preferred name, which counts as valid only when it is non-null and non-empty.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class PreferredNameDto(
    userName: String = ""
) : MicroDto<String>() {
    init {
        value = userName
    }

    override fun isValid(): Boolean {
        return super.isValid() && value!!.isNotEmpty()
    }
}
