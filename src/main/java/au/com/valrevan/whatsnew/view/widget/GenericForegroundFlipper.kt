/*
 * Looks the flipper up by id anew on each call, as a no-argument function, so no view reference is
 * kept.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ViewFlipper
import au.com.afg.whatsnew.R

/**
 * Finds the foreground [ViewFlipper] of [WhatsNewGenericForeground].
 */
internal class GenericForegroundFlipper(private val foreground: WhatsNewGenericForeground) : () -> ViewFlipper {

    /**
     * Fails if the layout lacks this id, since the return type is non-null.
     */
    override fun invoke(): ViewFlipper = foreground.findViewById(R.id.flipper_foreground_flipper)
}
