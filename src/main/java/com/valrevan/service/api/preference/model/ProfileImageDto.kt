/*
 * Wraps a profile image as a base64 string and can strip or restore a PNG data-URI prefix on that
 * string in place.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class ProfileImageDto(
    encodedBitmap: String = ""
) : MicroDto<String>(), HackAdjustableOnTheFly {
    companion object {
        val WEB_DATA_IMAGE_PNG_BASE64 = "data:image/png;base64,"
        val EMPTY = ""
    }

    init {
        value = encodedBitmap
    }

    override fun isValid(): Boolean {
        return super.isValid()
    }

    /**
     * Removes every occurrence of the prefix and leaves null or blank values untouched.
     */
    override fun cleanOutHack() {
        value?.also {
            if (!it.isBlank()) {
                value = it.replace(WEB_DATA_IMAGE_PNG_BASE64, EMPTY)
            }
        }
    }

    /**
     * Prepends the prefix without checking for one already present, so calls must alternate with
     * cleanOutHack to avoid a doubled prefix.
     */
    override fun reApplyHack() {
        value?.also {
            if (!it.isBlank()) {
                value = "$WEB_DATA_IMAGE_PNG_BASE64$it"
            }
        }
    }
}
