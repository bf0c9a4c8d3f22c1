package au.com.valrevan.repository.wallpaper.model

import java.io.Serializable

/**
 * A dashboard wallpaper: the drawable name of its image and its type (custom, timeOfDay,
 * weather, seasons, slate_grey, legacy_surfer or travel).
 */
data class Wallpaper(
    val imgName: String,
    val type: String
) : Serializable
