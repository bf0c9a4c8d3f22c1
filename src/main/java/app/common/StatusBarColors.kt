/*
 * Colours an Activity's status and navigation bars and picks light or dark bar icons from those
 * colours. The resource overload resolves colour ids and then delegates. Below API 23, only the
 * translucent window flags are set and no colours are applied. From API 23 on, layout flags, the
 * status bar colour and the light-status icon flag are set. From API 26 on, the navigation bar
 * colour and its light-icon flag are set as well.
 */
package app.common

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

fun Activity.setStatusBarColorRes(
    @ColorRes statusColorRes: Int,
    @ColorRes navColorRes: Int = statusColorRes,
    translucentStatusBar: Boolean = false,
    translucentNavigation: Boolean = false
) {
    val statusColor = ContextCompat.getColor(this, statusColorRes)
    val navColor = ContextCompat.getColor(this, navColorRes)
    applyStatusBarColors(statusColor, navColor, translucentStatusBar, translucentNavigation)
}

fun Activity.applyStatusBarColors(
    statusColor: Int,
    navColor: Int = statusColor,
    translucentStatusBar: Boolean = false,
    translucentNavigation: Boolean = false
) {
    val window: Window = this.window
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        if (translucentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    } else {
        if (translucentStatusBar) {
            // Assigns rather than ORs, so this replaces any earlier system UI flags; the later
            // steps OR on top of it.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (translucentNavigation) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        // Needed for statusBarColor and navigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        fun isLight(color: Int): Boolean =
            ColorUtils.calculateLuminance(color) < 0.5

        // Mostly transparent colours fall back to the theme's setting
        fun needsDarkText(color: Int): Boolean =
            if (Color.alpha(color) < 128) {
                !resources.getBoolean(ThemeColors.BABY_BLUE)
            } else {
                // A luminance of 0.5 or more, such as white at 1.0, asks for dark icons; black at
                // 0.0 does not.
                !isLight(color)
            }

        // The light-icon flags are only ever added here, never cleared, so a flag set earlier on
        // this window stays.
        if (needsDarkText(statusColor)) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        window.statusBarColor = statusColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (needsDarkText(navColor)) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            window.navigationBarColor = navColor
        } else if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }
}
