/*
 * Maps a repository Wallpaper to the first bundled AppWallpaper whose key equals its imgName
 * ignoring case, else to defaultWallpaper.
 */
package app.wallpaper3

import au.com.valrevan.repository.wallpaper.model.Wallpaper
import au.com.valrevan.travelmode.model.AppWallpaper

fun Wallpaper.toAppWallpaper(): AppWallpaper = WallpaperCatalog.sortedWallpapers.firstOrNull {
    it.key.equals(this.imgName, ignoreCase = true) } ?: WallpaperCatalog.defaultWallpaper
