package itemlist

import au.com.afg.R

/**
 * Colour resources of the item list screens.
 */
object ColorResources {
    const val status_bar = R.color.status_bar
}
