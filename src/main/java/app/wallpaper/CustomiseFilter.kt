/*
 * Decides whether wallpaper customisation is offered: the config must allow customisation and list
 * at least one wallpaper of a recognised type.
 */
package app.wallpaper

import au.com.valrevan.repository.wallpaper.model.WallpaperConfig

object CustomiseFilter : (WallpaperConfig) -> Boolean {

    override fun invoke(arg: WallpaperConfig): Boolean =
        arg.canCustomise &&
            arg.wallpapers.isNotEmpty() &&
            arg
                .wallpapers
                .any {
                    // Only these six types count, so a config listing only other types gives
                    // false.
                    when (it.type) {
                        "custom" -> true
                        "legacy_surfer" -> true
                        "timeOfDay" -> true
                        "weather" -> true
                        "slate_grey" -> true
                        "seasons" -> true
                        else -> false
                    }
                }
}
