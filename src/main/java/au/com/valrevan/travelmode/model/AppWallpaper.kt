/*
 * Holds a wallpaper's key and display name with its image, layer and gallery-thumbnail resource
 * ids.
 */
package au.com.valrevan.travelmode.model

import au.com.afg.R

data class AppWallpaper(
        val key: String,
        val imgResource: Int,
        val imgLayerResource: Int,
        val friendlyName: String,
        val imgGalleryResource: Int = R.drawable.wallpaper_thumbnail_custom,
        val allowBlurred: Boolean = true
)
