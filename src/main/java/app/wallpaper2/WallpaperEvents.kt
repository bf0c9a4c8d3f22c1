/*
 * Defines the wallpaper selection analytics event and its type and imageName parameters.
 */
package app.wallpaper2

import analytics.AnalyticsEvent

object WallpaperEvents {

    val eventName = "wallpaper_select"
    val typeKey = "type"
    val imageNameKey = "imageName"

    class WallpaperSelectEvent(type: String, imageName: String? = null) :
        AnalyticsEvent(eventName) {
        init {
            addParameter(typeKey, type)
            // imageName is always passed to addParameter, even when it is null.
            addParameter(imageNameKey, imageName)
        }
    }
}
