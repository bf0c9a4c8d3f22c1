/*
 * Gathers the pill's corner radius and padding dimension resource ids.
 */
package au.com.valrevan.widget

import au.com.afg.R

object DimenRes {
    val PILL_CORNER_RADIUS = R.dimen.pill_corner_radius
    val PILL_PADDING = R.dimen.pill_padding
}
