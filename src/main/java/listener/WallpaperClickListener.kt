package listener

/**
 * Takes the clicks on custom wallpaper rows; name is the wallpaper's key.
 */
interface WallpaperClickListener {
    fun onWallpaperClick(name: String)
}
