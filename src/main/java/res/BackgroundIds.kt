package res

import au.com.afg.R

/**
 * Colour resources behind the app bar, the toolbar and the status bar of the profile and MFA
 * screens.
 */
object BackgroundIds {
    const val appBarBackground = R.color.toolbar_background
    const val toolbar_background = R.color.toolbar_background
    const val status_bar = R.color.status_bar
}
