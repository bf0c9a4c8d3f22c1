package au.com.valrevan.repository.wallpaper.model

/**
 * The wallpaper remote config: whether customising is allowed and the types on offer.
 */
data class WallpaperConfig(
    val canCustomise: Boolean,
    val wallpapers: List<WallpaperItemConfig>
)
