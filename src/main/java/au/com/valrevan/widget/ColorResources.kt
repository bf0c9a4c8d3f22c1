/*
 * Keeps the pill's default colour resource id under one fixed name.
 */
package au.com.valrevan.widget

import au.com.afg.R

object ColorResources {
    val PILL_DEFAULT_COLOR = R.color.pill_default_color
}
