/*
 * Looks the flipper up by id on each call, as a no-argument function, rather than keeping the
 * view.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ViewFlipper
import au.com.afg.whatsnew.R

/**
 * Finds the wall paper [ViewFlipper] of [WhatsNewWallPaperBackground].
 */
internal class WallPaperBackgroundFlipper(private val background: WhatsNewWallPaperBackground) : () -> ViewFlipper {

    /**
     * Fails if the id is missing, because the lookup result is returned as non-null.
     */
    override fun invoke(): ViewFlipper = background.findViewById(R.id.flipper_wall_paper)
}
