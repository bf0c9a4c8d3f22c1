/*
 * Looks the carrousel flipper up by id on every call, as a no-argument function, so no view
 * reference is kept.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ViewFlipper
import au.com.afg.whatsnew.R

/**
 * Finds the carrousel [ViewFlipper] of [WhatsNewWallPaperForeground].
 */
internal class WallPaperForegroundCarrouselFlipper(private val foreground: WhatsNewWallPaperForeground) : () -> ViewFlipper {

    /**
     * Fails if the foreground's layout lacks this id, since the result is non-null.
     */
    override fun invoke(): ViewFlipper = foreground.findViewById(R.id.flipper_wall_paper_carrousel)
}
