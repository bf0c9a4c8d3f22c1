package app.resources

import au.com.afg.R

/**
 * String resources of the default dialog buttons.
 */
object ResourceIds {
    const val positiveButtonLabel = R.string.ok
    const val negativeButtonLabel = R.string.cancel
}
