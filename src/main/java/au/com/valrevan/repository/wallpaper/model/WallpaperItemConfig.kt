package au.com.valrevan.repository.wallpaper.model

/**
 * One wallpaper type the remote config offers.
 */
data class WallpaperItemConfig(
    val type: String?
)
