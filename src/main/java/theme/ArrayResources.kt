package theme

import au.com.afg.R

/**
 * Array resources shared by the list screens.
 */
object ArrayResources {
    const val swipeColors = R.array.swipe_colors
}
