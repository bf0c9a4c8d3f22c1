/*
 * Switches the sheet dialog's system bar icons to dark when a fixed background colour counts as
 * light.
 */
package bottomsheet

import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment

import uilib.R

fun DialogFragment.setLightStatusBar() {

    // use dark status bar icons when the sheet background colour is light
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        val dialog = dialog
        val window = dialog?.window ?: return
        // Luminance runs from 0.0 for black to 1.0 for white, and 0.5 or above counts as light.
        val isLight = window.let {
            ColorUtils.calculateLuminance(
                ContextCompat.getColor(it.context, R.color.alerts_colorBackgroundForSecondaryAction)
            ) >= 0.5
        }

        when {
            // Assigning replaces every flag on the decor view; above O the navigation bar icons
            // turn dark too, otherwise only the status bar ones.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> if (isLight) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> if (isLight) window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
