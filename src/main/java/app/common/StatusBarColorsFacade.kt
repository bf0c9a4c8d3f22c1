/*
 * Both functions pass their arguments unchanged to the setStatusBarColorRes call on the Activity,
 * so they behave identically.
 */
package app.common

import android.app.Activity
import androidx.annotation.ColorRes

/**
 * Entry point for callers that colour the status and navigation bars from colour resources.
 */
object StatusBarColors {

    /**
     * With only a status colour given, the navigation bar gets the same colour and neither bar is
     * translucent.
     */
    fun applyStatusBarColors(
        activity: Activity,
        @ColorRes statusColorRes: Int,
        @ColorRes navColorRes: Int = statusColorRes,
        translucentStatusBar: Boolean = false,
        translucentNavigation: Boolean = false
    ) = activity.setStatusBarColorRes(statusColorRes, navColorRes, translucentStatusBar, translucentNavigation)

    /**
     * Same defaults and result as applyStatusBarColors.
     */
    fun setStatusBarColorRes(
        activity: Activity,
        @ColorRes statusColorRes: Int,
        @ColorRes navColorRes: Int = statusColorRes,
        translucentStatusBar: Boolean = false,
        translucentNavigation: Boolean = false
    ) = activity.setStatusBarColorRes(statusColorRes, navColorRes, translucentStatusBar, translucentNavigation)
}
