package au.com.valrevan.whatsnew.view.widget

import android.view.View
import au.com.afg.whatsnew.R

/**
 * Finds the foreground gap [View] of [WhatsNewDarkModeForeground].
 */
internal class DarkModeForegroundGap(private val foreground: WhatsNewDarkModeForeground) : () -> View {

    /**
     * Same id as the other foreground gaps; searches only this foreground.
     */
    override fun invoke(): View = foreground.findViewById(R.id.view_foreground_gap)
}
