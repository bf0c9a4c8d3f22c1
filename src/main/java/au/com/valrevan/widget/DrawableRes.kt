/*
 * Gathers the back arrow, close icon and pill background drawable ids.
 */
package au.com.valrevan.widget

import au.com.afg.R

object DrawableRes {
    val backArrow = R.drawable.ic_back_arrow
    val crossIcon = R.drawable.ic_close
    val PILL_BACKGROUND = R.drawable.pill_background
}
