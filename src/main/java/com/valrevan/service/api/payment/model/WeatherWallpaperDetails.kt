package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The settings of the weather wallpaper.
 */
data class WeatherWallpaperDetails(
    @SerializedName("enabled")
    val enabled: Boolean? = null
) : Serializable
