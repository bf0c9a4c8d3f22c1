/*
 * Wraps the chosen wallpaper, which is valid only when value is non-null and its type is neither
 * null nor blank.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.valrevan.service.api.payment.model.WallpaperDto

@Keep
class WallpaperWrapperDto(
    wallpaper: WallpaperDto = WallpaperDto()
) : MicroDto<WallpaperDto>() {
    init {
        value = wallpaper
    }

    override fun isValid(): Boolean {
        return super.isValid() && !value!!.type.isNullOrBlank()
    }
}
