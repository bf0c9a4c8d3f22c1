/*
 * Looks the flipper up by id each time it is called, as a no-argument function, rather than
 * holding the view.
 */
package au.com.valrevan.whatsnew.view.widget

import android.widget.ViewFlipper
import au.com.afg.whatsnew.R

/**
 * Finds the device frame [ViewFlipper] of [WhatsNewDarkModeForeground].
 */
internal class DarkModeForegroundDeviceFrame(private val foreground: WhatsNewDarkModeForeground) : () -> ViewFlipper {

    /**
     * Fails here if the id is missing, because the lookup result is returned as non-null.
     */
    override fun invoke(): ViewFlipper = foreground.findViewById(R.id.flipper_device_frame)
}
