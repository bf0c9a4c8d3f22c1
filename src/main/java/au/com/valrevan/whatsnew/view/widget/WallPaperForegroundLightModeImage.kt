/*
 * Looks the carrousel image up by id on every call, as a no-argument function, so no view
 * reference is kept.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ImageView
import au.com.afg.whatsnew.R

/**
 * Finds the light-mode carrousel [ImageView] of [WhatsNewWallPaperForeground].
 */
internal class WallPaperForegroundLightModeImage(private val foreground: WhatsNewWallPaperForeground) : () -> ImageView {

    /**
     * Fails if the foreground's layout lacks this id, since the result is non-null.
     */
    override fun invoke(): ImageView = foreground.findViewById(R.id.img_wall_paper_carrousel_light_mode)
}
