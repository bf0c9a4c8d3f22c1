package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The value of the "wallpaper-config" preference: the wallpaper type chosen, with the settings of
 * the weather or custom type.
 */
data class WallpaperDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("weatherExtraParam")
    val weatherExtraParam: WeatherWallpaperDetails? = null,
    @SerializedName("customExtraParam")
    val customExtraParam: CustomWallpaperDetails? = null
) : Serializable
