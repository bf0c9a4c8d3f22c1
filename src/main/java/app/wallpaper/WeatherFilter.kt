/*
 * Predicate true only when a wallpaper's type is the weather type.
 */
package app.wallpaper

import au.com.valrevan.repository.wallpaper.model.Wallpaper

object WeatherFilter : (Wallpaper) -> Boolean {
    override fun invoke(arg: Wallpaper): Boolean =
        arg.type == "weather"
}
