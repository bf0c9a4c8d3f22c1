/*
 * Wraps a repository Wallpaper and maps its type to title and message string resources; the
 * wrapper is Serializable.
 */
package wallpaper

import au.com.afg.wallpaper.R
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import java.io.Serializable

data class WallpaperSelectable(
        val wallpaper: Wallpaper
) : Serializable {

    /**
     * Any type outside these six throws through error(), and callers must handle that.
     */
    val messageResId: Int
        get() = when (wallpaper.type) {
            "seasons" -> R.string.wallpaper_details_season_message
            "custom" -> R.string.wallpaper_details_custom_message
            "slate_grey" -> R.string.wallpaper_details_slate_grey_message
            "weather" -> R.string.wallpaper_details_weather_message
            "timeOfDay" -> R.string.wallpaper_details_time_of_day_message
            "legacy_surfer" -> R.string.wallpaper_details_legacy_message
            else -> error("type ${wallpaper.type} not supported")
        }

    /**
     * Covers the same six types as messageResId. The list presenter drops wallpapers whose title
     * lookup throws, so both mappings must change together.
     */
    val titleResId: Int
        get() = when (wallpaper.type) {
            "seasons" -> R.string.wallpaper_details_season_title
            "custom" -> R.string.wallpaper_details_custom_title
            "slate_grey" -> R.string.wallpaper_details_slate_grey_title
            "weather" -> R.string.wallpaper_details_weather_title
            "timeOfDay" -> R.string.wallpaper_details_time_of_day_title
            "legacy_surfer" -> R.string.wallpaper_details_legacy_title
            else -> error("type ${wallpaper.type} not supported")
        }
}
