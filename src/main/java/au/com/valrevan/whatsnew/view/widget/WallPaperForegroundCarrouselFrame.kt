/*
 * Looks the frame up by id on every call, as a no-argument function typed only as a ViewGroup.
 */
package au.com.valrevan.whatsnew.view.widget

import android.view.ViewGroup
import au.com.afg.whatsnew.R

/**
 * Finds the carrousel frame [ViewGroup] of [WhatsNewWallPaperForeground].
 */
internal class WallPaperForegroundCarrouselFrame(private val foreground: WhatsNewWallPaperForeground) : () -> ViewGroup {

    /**
     * Fails if the id is missing; any ViewGroup subclass under this id satisfies the type.
     */
    override fun invoke(): ViewGroup = foreground.findViewById(R.id.layout_wall_paper_carrousel_frame)
}
