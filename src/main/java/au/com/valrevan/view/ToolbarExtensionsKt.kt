package au.com.valrevan.view

import android.app.Activity
import android.content.ContextWrapper
import androidx.appcompat.widget.Toolbar
import au.com.afg.R
import au.com.valrevan.widget.applyToolbarStyle

/**
 * Styles the toolbar of a top-level screen. It has no navigation icon; showNotification titles it
 * as the notifications screen and showLogo shows the app icon beside the title.
 */
fun Toolbar.setupToolbar(showNotification: Boolean = false, showLogo: Boolean = false) {
    applyToolbarStyle()
    navigationIcon = null
    if (showNotification) {
        title = context.getString(R.string.title_notifications)
    }
    if (showLogo) {
        setLogo(context.applicationInfo.icon)
    }
}

/**
 * Styles a screen's own toolbar. A header title uses the bold title appearance; displayHomeAsUp
 * shows the back icon, and a tap on it goes back in the hosting activity.
 */
fun Toolbar.styleToolbar(header: Boolean = false, displayHomeAsUp: Boolean = false) {
    applyToolbarStyle()
    setTitleTextAppearance(
        context,
        if (header) R.style.TextAppearance_Valrevan_Title_Bold else R.style.TextAppearance_Valrevan_Title_Small
    )
    if (displayHomeAsUp) {
        setNavigationOnClickListener { findActivity()?.onBackPressed() }
    } else {
        navigationIcon = null
    }
}

private fun Toolbar.findActivity(): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}
