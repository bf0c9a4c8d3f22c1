package itemlist

import au.com.afg.R

/**
 * Layout resources of the item list screens.
 */
object LayoutResources {
    const val activity_item_list = R.layout.activity_item_list
}
