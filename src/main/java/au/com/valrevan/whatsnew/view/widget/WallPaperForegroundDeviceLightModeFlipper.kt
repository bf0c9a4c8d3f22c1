/*
 * Looks the light-mode flipper up by id on every call, as a no-argument function, so no view
 * reference is kept.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ViewFlipper
import au.com.afg.whatsnew.R

/**
 * Finds the device light-mode [ViewFlipper] of [WhatsNewWallPaperForeground].
 */
internal class WallPaperForegroundDeviceLightModeFlipper(private val foreground: WhatsNewWallPaperForeground) : () -> ViewFlipper {

    /**
     * Fails if the foreground's layout lacks this id, since the result is non-null.
     */
    override fun invoke(): ViewFlipper = foreground.findViewById(R.id.flipper_device_light_mode)
}
